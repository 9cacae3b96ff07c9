/*
 * Fills the titleBar and szmxRec fields of JFMXActivity from the layout and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root, and
 * findRequiredViewAsType fails when an id is missing or has the wrong type. unbind can succeed
 * only once: it sets target to null, so a second call throws.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class JFMXActivity_ViewBinding implements Unbinder {
  private JFMXActivity target;

  @UiThread
  public JFMXActivity_ViewBinding(JFMXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFMXActivity_ViewBinding(JFMXActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.szmxRec = Utils.findRequiredViewAsType(source, R.id.szmxRec, "field 'szmxRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JFMXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.szmxRec = null;
  }
}
