/*
 * Looks up the grid cell holder's image, label and outer layout in the given view and stores them
 * in the holder's fields, then clears them again on unbind. Construction runs on the UI thread,
 * and findRequiredViewAsType throws if an id is missing from the view or has a different widget
 * type.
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

public class CKGrideAdapter$HQZJFonctionGrideHolder_ViewBinding implements Unbinder {
    private CKGrideAdapter.HQZJFonctionGrideHolder target;

    @UiThread
    public CKGrideAdapter$HQZJFonctionGrideHolder_ViewBinding(CKGrideAdapter.HQZJFonctionGrideHolder target,
                                                              View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the view cannot be found or
        // cast.
        target.grideItemImageView = Utils.findRequiredViewAsType(source, R.id.grideItemImageView, "field 'grideItemImageView'", ImageView.class);
        target.grideItemTxet = Utils.findRequiredViewAsType(source, R.id.grideItemTxet, "field 'grideItemTxet'", TextView.class);
        target.grideItemLinear = Utils.findRequiredViewAsType(source, R.id.grideItemLinear, "field 'grideItemLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CKGrideAdapter.HQZJFonctionGrideHolder target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grideItemImageView = null;
        target.grideItemTxet = null;
        target.grideItemLinear = null;
    }
}
