/*
 * Looks up the eleven views of a goods row holder in the inflated item view and assigns them to
 * the holder's fields, and unbind sets those same eleven fields back to null. Construction runs on
 * the UI thread; findRequiredViewAsType throws if any id is missing or has a different widget
 * type, so the row layout must contain all eleven. After unbind the holder's views are null and
 * must not be touched again.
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

public class CKStoreAdapter$PJStoreHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind; null afterwards, which is how a repeated unbind is detected.
     */
    private CKStoreAdapter.PJStoreHolder target;

    @UiThread
    public CKStoreAdapter$PJStoreHolder_ViewBinding(CKStoreAdapter.PJStoreHolder target, View source) {
        this.target = target;

        // The quoted field name appears only in the exception message when the lookup fails,
        // naming which holder field could not be bound.
        target.pjStoreImg = Utils.findRequiredViewAsType(source, R.id.pjStoreImg, "field 'pjStoreImg'", ImageView.class);
        target.pjStoreTitle = Utils.findRequiredViewAsType(source, R.id.pjStoreTitle, "field 'pjStoreTitle'", TextView.class);
        target.pjStoreBQRecyc = Utils.findRequiredViewAsType(source, R.id.pjStoreBQRecyc, "field 'pjStoreBQRecyc'", RecyclerView.class);
        target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
        target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
        target.pjStorePriceText = Utils.findRequiredViewAsType(source, R.id.pjStorePriceText, "field 'pjStorePriceText'", TextView.class);
        target.pjStoreWholeLinear = Utils.findRequiredViewAsType(source, R.id.pjStoreWholeLinear, "field 'pjStoreWholeLinear'", LinearLayout.class);
        target.pFImg = Utils.findRequiredViewAsType(source, R.id.pFImg, "field 'pFImg'", ImageView.class);
        target.selectLinear = Utils.findRequiredViewAsType(source, R.id.selectLinear, "field 'selectLinear'", LinearLayout.class);
        target.selectImg = Utils.findRequiredViewAsType(source, R.id.selectImg, "field 'selectImg'", ImageView.class);
        target.xstxPriceNumText = Utils.findRequiredViewAsType(source, R.id.xstxPriceNumText, "field 'xstxPriceNumText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CKStoreAdapter.PJStoreHolder target = this.target;
        // Calling unbind twice throws here, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the binding counts as released even while the
        // fields below are being nulled.
        this.target = null;

        target.pjStoreImg = null;
        target.pjStoreTitle = null;
        target.pjStoreBQRecyc = null;
        target.qianText = null;
        target.qianImg = null;
        target.pjStorePriceText = null;
        target.pjStoreWholeLinear = null;
        target.pFImg = null;
        target.selectLinear = null;
        target.selectImg = null;
        target.xstxPriceNumText = null;
    }
}
