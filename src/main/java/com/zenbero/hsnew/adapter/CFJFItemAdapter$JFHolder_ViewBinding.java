/*
 * Connects the four fields of a JFHolder (the title, time and amount text views and the row's
 * LinearLayout) to views in its row by id, and sets all of them to null on unbind. The holder is
 * kept only until unbind, so a second unbind throws IllegalStateException.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class CFJFItemAdapter$JFHolder_ViewBinding implements Unbinder {
  private CFJFItemAdapter.JFHolder target;

  @UiThread
  public CFJFItemAdapter$JFHolder_ViewBinding(CFJFItemAdapter.JFHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type, so a
    // layout change fails when the holder is created, not when it is bound.
    target.jfItemTitleText = Utils.findRequiredViewAsType(source, R.id.jfItemTitleText, "field 'jfItemTitleText'", TextView.class);
    target.jfItemTimeText = Utils.findRequiredViewAsType(source, R.id.jfItemTimeText, "field 'jfItemTimeText'", TextView.class);
    target.jfItemNumText = Utils.findRequiredViewAsType(source, R.id.jfItemNumText, "field 'jfItemNumText'", TextView.class);
    target.jfItemWholeLinear = Utils.findRequiredViewAsType(source, R.id.jfItemWholeLinear, "field 'jfItemWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CFJFItemAdapter.JFHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.jfItemTitleText = null;
    target.jfItemTimeText = null;
    target.jfItemNumText = null;
    target.jfItemWholeLinear = null;
  }
}
