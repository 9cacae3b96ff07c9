/*
 * Attaches a PJStoreHolder to its row layout. The constructor finds the image, title, nested
 * RecyclerView, two badge views, price text, clickable row and PF image by id and stores each in
 * the holder. unbind clears its own target reference and then nulls each of those fields. Calling
 * unbind a second time throws an IllegalStateException because the target is already gone.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class PJStoreAdapter$PJStoreHolder_ViewBinding implements Unbinder {
  private PJStoreAdapter.PJStoreHolder target;

  @UiThread
  public PJStoreAdapter$PJStoreHolder_ViewBinding(PJStoreAdapter.PJStoreHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is missing or the view has another type,
    // so a layout mismatch surfaces as soon as the holder is built.
    target.pjStoreImg = Utils.findRequiredViewAsType(source, R.id.pjStoreImg, "field 'pjStoreImg'", ImageView.class);
    target.pjStoreTitle = Utils.findRequiredViewAsType(source, R.id.pjStoreTitle, "field 'pjStoreTitle'", TextView.class);
    target.pjStoreBQRecyc = Utils.findRequiredViewAsType(source, R.id.pjStoreBQRecyc, "field 'pjStoreBQRecyc'", RecyclerView.class);
    target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
    target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
    target.pjStorePriceText = Utils.findRequiredViewAsType(source, R.id.pjStorePriceText, "field 'pjStorePriceText'", TextView.class);
    target.pjStoreWholeLinear = Utils.findRequiredViewAsType(source, R.id.pjStoreWholeLinear, "field 'pjStoreWholeLinear'", LinearLayout.class);
    target.pFImg = Utils.findRequiredViewAsType(source, R.id.pFImg, "field 'pFImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PJStoreAdapter.PJStoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pjStoreImg = null;
    target.pjStoreTitle = null;
    target.pjStoreBQRecyc = null;
    target.qianText = null;
    target.qianImg = null;
    target.pjStorePriceText = null;
    target.pjStoreWholeLinear = null;
    target.pFImg = null;
  }
}
