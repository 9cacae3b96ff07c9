/*
 * Connects ShareDetailActivity's annotated view fields to the views in its layout, and routes taps
 * on the two clickable rows to onViewClicked. The constructor looks up each view by id in the
 * source view and throws if one is missing or has the wrong type. unbind reverses this by nulling
 * the fields and detaching the listeners, and a binding can be unbound only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class ShareDetailActivity_ViewBinding implements Unbinder {
  private ShareDetailActivity target;

  /**
   * Keeps the lookPtLinear view so unbind can remove its click listener even after the activity
   * field is nulled.
   */
  private View view2131296851;

  /**
   * Keeps the lookcarinfoLinear view for the same reason: unbind detaches its listener through
   * this reference.
   */
  private View view2131296852;

  @UiThread
  public ShareDetailActivity_ViewBinding(ShareDetailActivity target) {
    // With no source view given, the window's decor view is searched, which holds the whole
    // layout, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDetailActivity_ViewBinding(final ShareDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.userNameHeadImg = Utils.findRequiredViewAsType(source, R.id.userNameHeadImg, "field 'userNameHeadImg'", ImageView.class);
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.usernameText, "field 'usernameText'", TextView.class);
    target.currentstateText = Utils.findRequiredViewAsType(source, R.id.currentstateText, "field 'currentstateText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.sharepersonnumText = Utils.findRequiredViewAsType(source, R.id.sharepersonnumText, "field 'sharepersonnumText'", TextView.class);
    target.sharepersonsumnumText = Utils.findRequiredViewAsType(source, R.id.sharepersonsumnumText, "field 'sharepersonsumnumText'", TextView.class);
    target.registertimeText = Utils.findRequiredViewAsType(source, R.id.registertimeText, "field 'registertimeText'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports everything
    // that needed this view.
    view = Utils.findRequiredView(source, R.id.lookPtLinear, "field 'lookPtLinear' and method 'onViewClicked'");
    target.lookPtLinear = Utils.castView(view, R.id.lookPtLinear, "field 'lookPtLinear'", LinearLayout.class);
    view2131296851 = view;
    // DebouncingOnClickListener ignores a second tap that arrives right after the first, so a
    // quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookcarinfoLinear, "field 'lookcarinfoLinear' and method 'onViewClicked'");
    target.lookcarinfoLinear = Utils.castView(view, R.id.lookcarinfoLinear, "field 'lookcarinfoLinear'", LinearLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lookcarinfoText = Utils.findRequiredViewAsType(source, R.id.lookcarinfoText, "field 'lookcarinfoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDetailActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.userNameHeadImg = null;
    target.usernameText = null;
    target.currentstateText = null;
    target.nameText = null;
    target.phoneText = null;
    target.sharepersonnumText = null;
    target.sharepersonsumnumText = null;
    target.registertimeText = null;
    target.lookPtLinear = null;
    target.lookcarinfoLinear = null;
    target.lookcarinfoText = null;

    // Removing the listeners stops the views from calling into the activity after the bindings are
    // cleared.
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}
