/*
 * Fills and clears the five bound view fields of a PlaceProxyListActivity. The constructor looks
 * each id up under a root view and stores the result in the matching activity field. unbind sets
 * all five fields back to null and drops its reference to the activity, so calling it a second
 * time throws IllegalStateException.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlaceProxyListActivity_ViewBinding implements Unbinder {
  private PlaceProxyListActivity target;

  @UiThread
  public PlaceProxyListActivity_ViewBinding(PlaceProxyListActivity target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set, as it is after setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceProxyListActivity_ViewBinding(PlaceProxyListActivity target, View source) {
    this.target = target;

    // Each id must be present in the layout with the given type; the quoted field name identifies
    // the failing field in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.pjstoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pjstoreRecyclerView, "field 'pjstoreRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pjstoreTwink, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceProxyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.pjstoreRecyclerView = null;
    target.refreshLayout = null;
    target.problemView = null;
  }
}
