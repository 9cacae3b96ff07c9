/*
 * Connects MyGoodsActivity's fields to the views in its layout by id, failing at bind time if a
 * required view is missing or has the wrong type. Both tab containers are stored in a field and
 * also get a click listener that forwards to onViewClicked. The fields view2131296543 and
 * view2131296614 keep those two containers so that unbind can detach their listeners. unbind nulls
 * every bound field, and a second call throws.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class MyGoodsActivity_ViewBinding implements Unbinder {
  private MyGoodsActivity target;

  private View view2131296543;

  private View view2131296614;

  @UiThread
  public MyGoodsActivity_ViewBinding(MyGoodsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodsActivity_ViewBinding(final MyGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.dlText = Utils.findRequiredViewAsType(source, R.id.dlText, "field 'dlText'", TextView.class);
    target.dlBar = Utils.findRequiredView(source, R.id.dlBar, "field 'dlBar'");
    // The same view feeds both the dlLinear field and the click handler, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.dlLinear, "field 'dlLinear' and method 'onViewClicked'");
    target.dlLinear = Utils.castView(view, R.id.dlLinear, "field 'dlLinear'", LinearLayout.class);
    view2131296543 = view;
    // The debouncing listener drops a click that comes while another click is still being handled,
    // so a quick double tap does not select twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ghText = Utils.findRequiredViewAsType(source, R.id.ghText, "field 'ghText'", TextView.class);
    target.ghBar = Utils.findRequiredView(source, R.id.ghBar, "field 'ghBar'");
    view = Utils.findRequiredView(source, R.id.ghLinear, "field 'ghLinear' and method 'onViewClicked'");
    target.ghLinear = Utils.castView(view, R.id.ghLinear, "field 'ghLinear'", LinearLayout.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsActivity target = this.target;
    // Guards against a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.dlText = null;
    target.dlBar = null;
    target.dlLinear = null;
    target.ghText = null;
    target.ghBar = null;
    target.ghLinear = null;
    target.fragmentContainer = null;

    // Detaches the listeners so the views no longer reference the activity.
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
  }
}
