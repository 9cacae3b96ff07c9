/*
 * Fills a MySharePersonActivity's bound view fields with views found by id and routes clicks on
 * four of them to onViewClicked; unbind undoes both. The constructor stores the four clickable
 * views in fields of their own. That lets unbind remove their listeners after it has nulled the
 * activity's fields. Each binding can be unbound only once; a second call throws.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.widget.EaseImageView;

public class MySharePersonActivity_ViewBinding implements Unbinder {
  private MySharePersonActivity target;

  /**
   * These four view fields exist so that unbind can detach the click listeners. Those listeners
   * hold the activity as target.
   */
  private View phoneNumTextView;

  private View callphoneView;

  private View copyView;

  private View checkCommentView;

  @UiThread
  public MySharePersonActivity_ViewBinding(MySharePersonActivity target) {
    // The window's decor view is the search root, so any view in the content layout set by
    // setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySharePersonActivity_ViewBinding(final MySharePersonActivity target, View source) {
    this.target = target;

    // The same local is reused for each clickable id. findRequiredView fetches the view, castView
    // checks its type and assigns the field, and that same view then gets the listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.idText, "field 'idText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    // The error message names both the field and the method, so a missing id points at either
    // binding.
    view = Utils.findRequiredView(source, R.id.phoneNumText, "field 'phoneNumText' and method 'onViewClicked'");
    target.phoneNumText = Utils.castView(view, R.id.phoneNumText, "field 'phoneNumText'", TextView.class);
    phoneNumTextView = view;
    // A DebouncingOnClickListener drops a click that follows another before the main thread runs
    // again. A double tap therefore opens one dialog or one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final so the listener can call it. The listener keeps the activity
        // reachable until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callphone, "field 'callphone' and method 'onViewClicked'");
    target.callphone = Utils.castView(view, R.id.callphone, "field 'callphone'", ImageView.class);
    callphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.callPhoneLinear = Utils.findRequiredViewAsType(source, R.id.callPhoneLinear, "field 'callPhoneLinear'", LinearLayout.class);
    target.wxNumText = Utils.findRequiredViewAsType(source, R.id.wxNumText, "field 'wxNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", ImageView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", EaseImageView.class);
    target.wdztXJRatingBarImg = Utils.findRequiredViewAsType(source, R.id.wdztXJRatingBarImg, "field 'wdztXJRatingBarImg'", ImageView.class);
    target.wdztXJNumText = Utils.findRequiredViewAsType(source, R.id.wdztXJNumText, "field 'wdztXJNumText'", TextView.class);
    target.wdztXJNumRela = Utils.findRequiredViewAsType(source, R.id.wdztXJNumRela, "field 'wdztXJNumRela'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // check_comment is bound to the field checkComment, so the id and the field name differ here.
    view = Utils.findRequiredView(source, R.id.check_comment, "field 'checkComment' and method 'onViewClicked'");
    target.checkComment = Utils.castView(view, R.id.check_comment, "field 'checkComment'", TextView.class);
    checkCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topInfoLinear = Utils.findRequiredViewAsType(source, R.id.topInfoLinear, "field 'topInfoLinear'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySharePersonActivity target = this.target;
    // target is nulled right after this check, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.idText = null;
    target.nameText = null;
    target.phoneNumText = null;
    target.callphone = null;
    target.callPhoneLinear = null;
    target.wxNumText = null;
    target.copy = null;
    target.circleImageView = null;
    target.wdztXJRatingBarImg = null;
    target.wdztXJNumText = null;
    target.wdztXJNumRela = null;
    target.layout = null;
    target.checkComment = null;
    target.topInfoLinear = null;

    // Clearing the listeners drops the views' references to the activity through them. Nulling the
    // fields then releases the views themselves.
    phoneNumTextView.setOnClickListener(null);
    phoneNumTextView = null;
    callphoneView.setOnClickListener(null);
    callphoneView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    checkCommentView.setOnClickListener(null);
    checkCommentView = null;
  }
}
