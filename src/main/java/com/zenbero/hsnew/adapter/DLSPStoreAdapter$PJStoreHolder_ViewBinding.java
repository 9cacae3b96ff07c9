/*
 * Connects the view fields of a DLSPStoreAdapter.PJStoreHolder to the child views of its row
 * layout, and disconnects them again. The constructor looks up each field's view by ID in source
 * and assigns it to the holder. unbind clears the same fields and the stored holder, so a second
 * unbind throws.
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

public class DLSPStoreAdapter$PJStoreHolder_ViewBinding implements Unbinder {
  private DLSPStoreAdapter.PJStoreHolder target;

  @UiThread
  public DLSPStoreAdapter$PJStoreHolder_ViewBinding(DLSPStoreAdapter.PJStoreHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the ID is
    // missing from source or the view is not of the given class.
    target.pjStoreImg = Utils.findRequiredViewAsType(source, R.id.pjStoreImg, "field 'pjStoreImg'", ImageView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.statusImg, "field 'statusImg'", ImageView.class);
    target.pjStoreTitle = Utils.findRequiredViewAsType(source, R.id.pjStoreTitle, "field 'pjStoreTitle'", TextView.class);
    target.pjStoreBQRecyc = Utils.findRequiredViewAsType(source, R.id.pjStoreBQRecyc, "field 'pjStoreBQRecyc'", RecyclerView.class);
    target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
    target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
    target.pjStorePriceText = Utils.findRequiredViewAsType(source, R.id.pjStorePriceText, "field 'pjStorePriceText'", TextView.class);
    target.chexiaoText = Utils.findRequiredViewAsType(source, R.id.chexiaoText, "field 'chexiaoText'", TextView.class);
    target.pjStoreWholeLinear = Utils.findRequiredViewAsType(source, R.id.pjStoreWholeLinear, "field 'pjStoreWholeLinear'", LinearLayout.class);
    target.chexiaostatusLinear = Utils.findRequiredViewAsType(source, R.id.chexiaostatusLinear, "field 'chexiaostatusLinear'", LinearLayout.class);
    target.pFImg = Utils.findRequiredViewAsType(source, R.id.pFImg, "field 'pFImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DLSPStoreAdapter.PJStoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call hits the check above instead of
    // touching a holder that was already released.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps them reachable.
    target.pjStoreImg = null;
    target.statusImg = null;
    target.pjStoreTitle = null;
    target.pjStoreBQRecyc = null;
    target.qianText = null;
    target.qianImg = null;
    target.pjStorePriceText = null;
    target.chexiaoText = null;
    target.pjStoreWholeLinear = null;
    target.chexiaostatusLinear = null;
    target.pFImg = null;
  }
}
