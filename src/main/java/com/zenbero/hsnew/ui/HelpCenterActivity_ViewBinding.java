/*
 * Fills HelpCenterActivity's four view fields by looking up their ids in a view tree, and clears
 * the fields again in unbind. Each lookup fails if the view is missing or has the wrong type, and
 * unbind works only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Uses the activity window's decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.pjstoreRecyclerView, "field 'rec'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pjstoreTwink, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.rec = null;
    target.refreshLayout = null;
  }
}
