/*
 * ButterKnife binding for CarInfoActivity: it finds the title bar, count text, list and refresh
 * layout under a root view and assigns them to the activity's fields, each of which must exist or
 * the lookup throws. unbind nulls those fields and the target reference, so the binding can be
 * released only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.refreshlayout.RefreshLayout;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Using the window's decor view as the root lets the lookup search the whole content view set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.dataNumText = Utils.findRequiredViewAsType(source, R.id.dataNumText, "field 'dataNumText'", TextView.class);
    target.carItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.carItemRecyclerView, "field 'carItemRecyclerView'", RecyclerView.class);
    target.carTwink = Utils.findRequiredViewAsType(source, R.id.carTwink, "field 'carTwink'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.dataNumText = null;
    target.carItemRecyclerView = null;
    target.carTwink = null;
  }
}
