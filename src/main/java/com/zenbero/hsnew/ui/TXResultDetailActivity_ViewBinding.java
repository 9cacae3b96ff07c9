/*
 * Binds TXResultDetailActivity's title bar, two text views and the qckjdLinear row to its fields.
 * Clicks on the row are routed to the activity's onViewClicked. The one-argument constructor
 * searches from the window's decor view, and a missing or wrongly typed view throws at bind time.
 * unbind nulls the fields, removes the click listener, and can run only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class TXResultDetailActivity_ViewBinding implements Unbinder {
  private TXResultDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View qckjdLinearView;

  @UiThread
  public TXResultDetailActivity_ViewBinding(TXResultDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXResultDetailActivity_ViewBinding(final TXResultDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txBankWhNumText = Utils.findRequiredViewAsType(source, R.id.txBankWhNumText, "field 'txBankWhNumText'", TextView.class);
    target.txMoneyNumText = Utils.findRequiredViewAsType(source, R.id.txMoneyNumText, "field 'txMoneyNumText'", TextView.class);
    View view;
    // Fetched as a plain View because the same instance fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.qckjdLinear, "field 'qckjdLinear' and method 'onViewClicked'");
    target.qckjdLinear = Utils.castView(view, R.id.qckjdLinear, "field 'qckjdLinear'", LinearLayout.class);
    qckjdLinearView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not open the
    // bill detail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TXResultDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txBankWhNumText = null;
    target.txMoneyNumText = null;
    target.qckjdLinear = null;

    // Removing the listener releases the anonymous class that holds the activity reference.
    qckjdLinearView.setOnClickListener(null);
    qckjdLinearView = null;
  }
}
