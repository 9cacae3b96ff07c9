/*
 * Connects each view field of a PJStoreBuyItemHolder to its view inside an inflated order row,
 * then clears those fields again on unbind. The constructor looks up every id under source and
 * assigns it. It throws at once if an id is missing or has a different view type. unbind reverses
 * the work and can run only once per binding.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class PJStoreBuyItemAdapter$PJStoreBuyItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind. Its null state is how a second unbind call is
   * detected.
   */
  private PJStoreBuyItemAdapter.PJStoreBuyItemHolder target;

  @UiThread
  public PJStoreBuyItemAdapter$PJStoreBuyItemHolder_ViewBinding(
      PJStoreBuyItemAdapter.PJStoreBuyItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or is bound to another view class. The
    // quoted field name appears in that exception's message.
    target.pjStoreImg = Utils.findRequiredViewAsType(source, R.id.pjStoreImg, "field 'pjStoreImg'", ImageView.class);
    target.pjStoreTitle = Utils.findRequiredViewAsType(source, R.id.pjStoreTitle, "field 'pjStoreTitle'", TextView.class);
    target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
    target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
    target.pjStorePriceText = Utils.findRequiredViewAsType(source, R.id.pjStorePriceText, "field 'pjStorePriceText'", TextView.class);
    target.pjStoreStatusText = Utils.findRequiredViewAsType(source, R.id.pjStoreStatusText, "field 'pjStoreStatusText'", TextView.class);
    target.pjStoreOrderNumText = Utils.findRequiredViewAsType(source, R.id.pjStoreOrderNumText, "field 'pjStoreOrderNumText'", TextView.class);
    target.pjStoreWholeLinear = Utils.findRequiredViewAsType(source, R.id.pjStoreWholeLinear, "field 'pjStoreWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PJStoreBuyItemAdapter.PJStoreBuyItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the binding no longer holds the holder once
    // unbind returns.
    this.target = null;

    target.pjStoreImg = null;
    target.pjStoreTitle = null;
    target.qianText = null;
    target.qianImg = null;
    target.pjStorePriceText = null;
    target.pjStoreStatusText = null;
    target.pjStoreOrderNumText = null;
    target.pjStoreWholeLinear = null;
  }
}
