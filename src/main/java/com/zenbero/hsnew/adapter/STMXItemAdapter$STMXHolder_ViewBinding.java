/*
 * Looks up each view field of an STMXHolder by resource id in the given item view and assigns it,
 * then clears those fields again on unbind. The quoted field descriptions are passed to the
 * ButterKnife lookup helpers for their error message when a required view is missing or has the
 * wrong type.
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

public class STMXItemAdapter$STMXHolder_ViewBinding implements Unbinder {
  private STMXItemAdapter.STMXHolder target;

  @UiThread
  public STMXItemAdapter$STMXHolder_ViewBinding(STMXItemAdapter.STMXHolder target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.moneyStatusText = Utils.findRequiredViewAsType(source, R.id.moneyStatusText, "field 'moneyStatusText'", TextView.class);
    target.moneyNumText = Utils.findRequiredViewAsType(source, R.id.moneyNumText, "field 'moneyNumText'", TextView.class);
    // These two are taken as plain View, with no type check, since only their visibility is used.
    target.left15HirBar = Utils.findRequiredView(source, R.id.left15HirBar, "field 'left15HirBar'");
    target.wholeHirBar = Utils.findRequiredView(source, R.id.wholeHirBar, "field 'wholeHirBar'");
    target.itemWholeLinear = Utils.findRequiredViewAsType(source, R.id.itemWholeLinear, "field 'itemWholeLinear'", LinearLayout.class);
  }

  /**
   * target is nulled first, so a second unbind throws IllegalStateException instead of running
   * twice. Nulling each field drops the holder's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    STMXItemAdapter.STMXHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.timeText = null;
    target.moneyStatusText = null;
    target.moneyNumText = null;
    target.left15HirBar = null;
    target.wholeHirBar = null;
    target.itemWholeLinear = null;
  }
}
