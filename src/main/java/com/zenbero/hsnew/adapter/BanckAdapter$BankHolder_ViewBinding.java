/*
 * Connects a BankHolder's banckItemText field to the matching view in its row, and clears that
 * field again on unbind. The holder is kept only until unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class BanckAdapter$BankHolder_ViewBinding implements Unbinder {
  private BanckAdapter.BankHolder target;

  @UiThread
  public BanckAdapter$BankHolder_ViewBinding(BanckAdapter.BankHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or that view is not a
    // TextView, so a layout mismatch fails when the holder is created, not when it is bound.
    target.banckItemText = Utils.findRequiredViewAsType(source, R.id.banckItemText, "field 'banckItemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanckAdapter.BankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banckItemText = null;
  }
}
