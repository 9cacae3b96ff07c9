/*
 * Looks up the activity's four annotated views by id and assigns them to its fields, and unbind
 * sets those fields back to null.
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

public class CFJFActivity_ViewBinding implements Unbinder {
  private CFJFActivity target;

  @UiThread
  public CFJFActivity_ViewBinding(CFJFActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CFJFActivity_ViewBinding(CFJFActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail with the quoted field name in
    // its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.jfItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.jfItemRecyclerView, "field 'jfItemRecyclerView'", RecyclerView.class);
    target.jfTwink = Utils.findRequiredViewAsType(source, R.id.jfTwink, "field 'jfTwink'", SmartRefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CFJFActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.jfItemRecyclerView = null;
    target.jfTwink = null;
    target.problemView = null;
  }
}
