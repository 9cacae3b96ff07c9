/*
 * Connects a MyGHSStoreAdapter.PJStoreHolder to its item layout through ButterKnife's Unbinder
 * contract: the constructor finds each view by id, checks its type and stores it in the matching
 * holder field. unbind later sets all those fields to null again and may be called only once. The
 * order is fixed: construct with the holder and its root view, then unbind at most once.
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

public class MyGHSStoreAdapter$PJStoreHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private MyGHSStoreAdapter.PJStoreHolder target;

  @UiThread
  public MyGHSStoreAdapter$PJStoreHolder_ViewBinding(MyGHSStoreAdapter.PJStoreHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has a
    // different type; the quoted text names the field in that error message.
    target.pjStoreImg = Utils.findRequiredViewAsType(source, R.id.pjStoreImg, "field 'pjStoreImg'", ImageView.class);
    target.pjStoreTitle = Utils.findRequiredViewAsType(source, R.id.pjStoreTitle, "field 'pjStoreTitle'", TextView.class);
    target.jsjText = Utils.findRequiredViewAsType(source, R.id.jsjText, "field 'jsjText'", TextView.class);
    target.pjStoreBQRecyc = Utils.findRequiredViewAsType(source, R.id.pjStoreBQRecyc, "field 'pjStoreBQRecyc'", RecyclerView.class);
    target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
    target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
    target.pjStorePriceText = Utils.findRequiredViewAsType(source, R.id.pjStorePriceText, "field 'pjStorePriceText'", TextView.class);
    target.pjStoreWholeLinear = Utils.findRequiredViewAsType(source, R.id.pjStoreWholeLinear, "field 'pjStoreWholeLinear'", LinearLayout.class);
    target.jsjLinear = Utils.findRequiredViewAsType(source, R.id.jsjLinear, "field 'jsjLinear'", LinearLayout.class);
    target.pFImg = Utils.findRequiredViewAsType(source, R.id.pFImg, "field 'pFImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGHSStoreAdapter.PJStoreHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder after this call.
    this.target = null;

    target.pjStoreImg = null;
    target.pjStoreTitle = null;
    target.jsjText = null;
    target.pjStoreBQRecyc = null;
    target.qianText = null;
    target.qianImg = null;
    target.pjStorePriceText = null;
    target.pjStoreWholeLinear = null;
    target.jsjLinear = null;
    target.pFImg = null;
  }
}
