/*
 * Assigns each annotated view field of a PJStoreHolder from its inflated search-result row,
 * including the nested RecyclerView pjStoreBQRecyc, and releases the fields again on unbind. A
 * lookup throws an exception as soon as an id is missing or holds the wrong view type. unbind
 * works only once.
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

public class PJStoreSearchAdapter$PJStoreHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state marks the binding as spent.
   */
  private PJStoreSearchAdapter.PJStoreHolder target;

  @UiThread
  public PJStoreSearchAdapter$PJStoreHolder_ViewBinding(PJStoreSearchAdapter.PJStoreHolder target,
      View source) {
    this.target = target;

    target.pjStoreImg = Utils.findRequiredViewAsType(source, R.id.pjStoreImg, "field 'pjStoreImg'", ImageView.class);
    target.pjStoreTitle = Utils.findRequiredViewAsType(source, R.id.pjStoreTitle, "field 'pjStoreTitle'", TextView.class);
    // Looked up as RecyclerView, so the layout must use that class or a subclass for this id.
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
    PJStoreSearchAdapter.PJStoreHolder target = this.target;
    // A second unbind lands here, because the first call set target to null before releasing the
    // views.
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
