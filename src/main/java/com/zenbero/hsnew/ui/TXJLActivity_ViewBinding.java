/*
 * Finds four required views of TXJLActivity's layout by id and stores them in its fields, and
 * unbind clears them again. No listeners are attached, so unbind only has to null the fields. The
 * one-argument constructor searches from the window's decor view, and a missing or wrongly typed
 * view throws at bind time.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TXJLActivity_ViewBinding implements Unbinder {
  private TXJLActivity target;

  @UiThread
  public TXJLActivity_ViewBinding(TXJLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXJLActivity_ViewBinding(TXJLActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txjlItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.txjlItemRecyclerView, "field 'txjlItemRecyclerView'", RecyclerView.class);
    target.txjlTwink = Utils.findRequiredViewAsType(source, R.id.txjlTwink, "field 'txjlTwink'", SmartRefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXJLActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txjlItemRecyclerView = null;
    target.txjlTwink = null;
    target.problemView = null;
  }
}
