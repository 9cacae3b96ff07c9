/*
 * Connects the views of a PJSCSYFragment layout to the fragment's fields and sends clicks on two
 * of them to the fragment's onViewClicked. The constructor looks up each view by id under the
 * given root view, casts it to the field's type, and keeps the two clickable views so unbind can
 * remove their listeners. unbind nulls every field and listener it set, and a second call throws
 * instead of running again.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;

public class PJSCSYFragment_ViewBinding implements Unbinder {
    private PJSCSYFragment target;

    /**
     * Kept only so unbind can detach this view's click listener; the fragment's own souSuoLinear
     * field is cleared separately.
     */
    private View souSuoLinearView;

    private View buyCarLinearView;

    @UiThread
    public PJSCSYFragment_ViewBinding(final PJSCSYFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field and method, when source has no view
        // with this id, so a layout missing it fails during binding rather than on first use.
        view = Utils.findRequiredView(source, R.id.souSuoLinear, "field 'souSuoLinear' and method 'onViewClicked'");
        target.souSuoLinear = Utils.castView(view, R.id.souSuoLinear, "field 'souSuoLinear'", LinearLayout.class);
        souSuoLinearView = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until the main
        // thread has handled the current one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step and fails if the view is
        // absent or of another type.
        target.searchLinear = Utils.findRequiredViewAsType(source, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
        target.rxspRecycle = Utils.findRequiredViewAsType(source, R.id.rxspRecycle, "field 'rxspRecycle'", WrapRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.newGoodsPointView = Utils.findRequiredViewAsType(source, R.id.newGoodsPointView, "field 'newGoodsPointView'", TextView.class);
        // Both clickable views go to the same onViewClicked, so that handler has to tell them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.buyCarLinear, "field 'buyCarLinear' and method 'onViewClicked'");
        target.buyCarLinear = Utils.castView(view, R.id.buyCarLinear, "field 'buyCarLinear'", RelativeLayout.class);
        buyCarLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.storeHouseHeader = Utils.findRequiredViewAsType(source, R.id.storeHouseHeader, "field 'storeHouseHeader'", StoreHouseHeader.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PJSCSYFragment target = this.target;
        // The null target marks a binding that is already cleared, which makes unbind usable only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.souSuoLinear = null;
        target.searchLinear = null;
        target.toolBar = null;
        target.rxspRecycle = null;
        target.refreshLayout = null;
        target.newGoodsPointView = null;
        target.buyCarLinear = null;
        target.storeHouseHeader = null;
        target.nestedScrollView = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views no longer point back to it.
        souSuoLinearView.setOnClickListener(null);
        souSuoLinearView = null;
        buyCarLinearView.setOnClickListener(null);
        buyCarLinearView = null;
    }
}
