/*
 * Connects ZGNewStoreAdapter.PJStoreHolder's @BindView fields to the views in a pjstoreitem_layout
 * row, as ButterKnife.bind does when the holder is built. The constructor resolves each id under
 * source and casts the view to the field's type. unbind sets those same fields back to null so the
 * holder no longer holds the views.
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

public class ZGNewStoreAdapter$PJStoreHolder_ViewBinding implements Unbinder {
  private ZGNewStoreAdapter.PJStoreHolder target;

  @UiThread
  public ZGNewStoreAdapter$PJStoreHolder_ViewBinding(ZGNewStoreAdapter.PJStoreHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field when an id is
    // absent or has an unexpected view type. So the layout must provide all seven ids with these
    // types.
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
    ZGNewStoreAdapter.PJStoreHolder target = this.target;
    // The first call clears target, so a repeated unbind fails here rather than silently doing
    // nothing.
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
