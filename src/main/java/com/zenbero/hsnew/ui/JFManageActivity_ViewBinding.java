/*
 * Assigns the five bound view fields of JFManageActivity from the layout and sets them back to
 * null on unbind. The single-argument constructor uses the activity window's decor view as the
 * search root and delegates to the two-argument constructor. There, findRequiredViewAsType looks
 * up each id and checks its class, failing when a view is missing or has another type. unbind
 * clears target before nulling the fields, so a second call throws IllegalStateException rather
 * than running twice.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;

public class JFManageActivity_ViewBinding implements Unbinder {
  private JFManageActivity target;

  @UiThread
  public JFManageActivity_ViewBinding(JFManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFManageActivity_ViewBinding(JFManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    target.sumJFText = Utils.findRequiredViewAsType(source, R.id.sumJFText, "field 'sumJFText'", TextView.class);
    target.jfcstopLinear = Utils.findRequiredViewAsType(source, R.id.jfcstopLinear, "field 'jfcstopLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JFManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.sumJFText = null;
    target.jfcstopLinear = null;
  }
}
