/*
 * Binds a TXJLHolder's eight view fields to views found by id in the row view, and clears them on
 * unbind. Five fields are cast to TextView and itemWholeLinear to LinearLayout. The two divider
 * bars are taken as plain View. A missing id fails the constructor, and once unbind has run,
 * calling it again throws IllegalStateException.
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

public class TXJLItemAdapter$TXJLHolder_ViewBinding implements Unbinder {
  private TXJLItemAdapter.TXJLHolder target;

  @UiThread
  public TXJLItemAdapter$TXJLHolder_ViewBinding(TXJLItemAdapter.TXJLHolder target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.moneyStatusText = Utils.findRequiredViewAsType(source, R.id.moneyStatusText, "field 'moneyStatusText'", TextView.class);
    target.moneyNumText = Utils.findRequiredViewAsType(source, R.id.moneyNumText, "field 'moneyNumText'", TextView.class);
    target.txsSatusText = Utils.findRequiredViewAsType(source, R.id.txsSatusText, "field 'txsSatusText'", TextView.class);
    // findRequiredView does no type check, so these two ids may point at any kind of view in the
    // layout.
    target.left15HirBar = Utils.findRequiredView(source, R.id.left15HirBar, "field 'left15HirBar'");
    target.wholeHirBar = Utils.findRequiredView(source, R.id.wholeHirBar, "field 'wholeHirBar'");
    target.itemWholeLinear = Utils.findRequiredViewAsType(source, R.id.itemWholeLinear, "field 'itemWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXJLItemAdapter.TXJLHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what lets the guard above catch a repeated unbind.
    this.target = null;

    target.titleText = null;
    target.timeText = null;
    target.moneyStatusText = null;
    target.moneyNumText = null;
    target.txsSatusText = null;
    target.left15HirBar = null;
    target.wholeHirBar = null;
    target.itemWholeLinear = null;
  }
}
