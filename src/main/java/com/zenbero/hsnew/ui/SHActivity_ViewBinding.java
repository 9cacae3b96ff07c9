/*
 * Binds SHActivity's five view fields to the views with matching ids and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;

public class SHActivity_ViewBinding implements Unbinder {
  private SHActivity target;

  @UiThread
  public SHActivity_ViewBinding(SHActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHActivity_ViewBinding(SHActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so a layout change fails here at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHActivity target = this.target;
    // unbind may run only once: target is nulled before the fields are cleared, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.problemView = null;
  }
}
