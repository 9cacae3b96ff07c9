/*
 * Connects ZGWholeStoreAdapter.PJStoreHolder's @BindView fields to the views in its
 * pjstoreitem_layout row, as ButterKnife.bind does when the holder is built. Each lookup in the
 * constructor resolves an id under source and casts it to the field's declared type. unbind
 * reverses this by setting every field to null.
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

public class ZGWholeStoreAdapter$PJStoreHolder_ViewBinding implements Unbinder {
  private ZGWholeStoreAdapter.PJStoreHolder target;

  @UiThread
  public ZGWholeStoreAdapter$PJStoreHolder_ViewBinding(ZGWholeStoreAdapter.PJStoreHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException with the field's name when the id is
    // missing or its view has another type. So all seven ids in the layout must match these types.
    target.pjStoreImg = Utils.findRequiredViewAsType(source, R.id.pjStoreImg, "field 'pjStoreImg'", ImageView.class);
    target.pjStoreTitle = Utils.findRequiredViewAsType(source, R.id.pjStoreTitle, "field 'pjStoreTitle'", TextView.class);
    target.pjStoreBQRecyc = Utils.findRequiredViewAsType(source, R.id.pjStoreBQRecyc, "field 'pjStoreBQRecyc'", RecyclerView.class);
    target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
    target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
    target.pjStorePriceText = Utils.findRequiredViewAsType(source, R.id.pjStorePriceText, "field 'pjStorePriceText'", TextView.class);
    target.pjStoreWholeLinear = Utils.findRequiredViewAsType(source, R.id.pjStoreWholeLinear, "field 'pjStoreWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZGWholeStoreAdapter.PJStoreHolder target = this.target;
    // Because target is set to null on the first call, calling unbind twice throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pjStoreImg = null;
    target.pjStoreTitle = null;
    target.pjStoreBQRecyc = null;
    target.qianText = null;
    target.qianImg = null;
    target.pjStorePriceText = null;
    target.pjStoreWholeLinear = null;
  }
}
