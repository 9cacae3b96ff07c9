/*
 * Fills the four view fields of the list screen (title bar, list, refresh layout and the problem
 * view) from its layout, and clears them again on unbind. Each lookup is by id with a type check,
 * and a missing or wrongly typed view fails with the field name in the message. Binding has to
 * happen after the content view is set, since lookups run against the window's views.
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

public class FHMXActivity_ViewBinding implements Unbinder {
  private FHMXActivity target;

  @UiThread
  public FHMXActivity_ViewBinding(FHMXActivity target) {
    // Uses the window's decor view as the search root, which finds views from the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FHMXActivity_ViewBinding(FHMXActivity target, View source) {
    this.target = target;

    // These assignments fill the activity's package-visible fields directly, which is why the
    // bound fields there cannot be private.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.jfItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.jfItemRecyclerView, "field 'jfItemRecyclerView'", RecyclerView.class);
    target.jfTwink = Utils.findRequiredViewAsType(source, R.id.jfTwink, "field 'jfTwink'", SmartRefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FHMXActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.jfItemRecyclerView = null;
    target.jfTwink = null;
    target.problemView = null;
  }
}
