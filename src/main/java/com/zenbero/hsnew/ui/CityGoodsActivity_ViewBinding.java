/*
 * Looks up each view a CityGoodsActivity needs by id inside a source view and stores it in the
 * activity's matching field. It also routes clicks from four of those views to the activity's
 * onViewClicked(View). Every lookup uses ButterKnife's findRequired helpers, so a missing id or a
 * view of the wrong class makes the binding fail while it is being built. Clicks go through
 * DebouncingOnClickListener, which drops a second click that arrives before the first has been
 * handled. unbind() undoes the binding and may run only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.twopai.baselibrary.recyclerview.ScroolRecyclerView;
import com.twopai.baselibrary.widget.EaseImageView;
import com.zhouwei.mzbanner.MZBannerView;

public class CityGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind() runs; being null afterwards is how unbind() detects a second call.
     */
    private CityGoodsActivity target;
    /**
     * Views that were given a click listener, kept only so that unbind() can remove those
     * listeners later.
     */
    private View view2131297050;
    private View view2131297268;
    private View view2131297062;
    private View view2131297512;

    @UiThread
    public CityGoodsActivity_ViewBinding(CityGoodsActivity target) {
        // Binds against the activity's window decor view, so it must run after setContentView()
        // has put the layout in place, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityGoodsActivity_ViewBinding(final CityGoodsActivity target, View source) {
        this.target = target;
        target.zgTopImg = Utils.findRequiredViewAsType(source, R.id.zgTopImg, "field 'zgTopImg'", ImageView.class);
        target.zgTopJBLinear = Utils.findRequiredViewAsType(source, R.id.zgTopJBLinear, "field 'zgTopJBLinear'", LinearLayout.class);
        target.zgTopRelativeLayout = Utils.findRequiredViewAsType(source, R.id.zgTopRelativeLayout, "field 'zgTopRelativeLayout'", RelativeLayout.class);
        target.zgButtonLinear = Utils.findRequiredViewAsType(source, R.id.zgButtonLinear, "field 'zgButtonLinear'", LinearLayout.class);
        target.colorReplaLinear = Utils.findRequiredViewAsType(source, R.id.colorReplaLinear, "field 'colorReplaLinear'", LinearLayout.class);
        target.zgNameText = Utils.findRequiredViewAsType(source, R.id.zgNameText, "field 'zgNameText'", TextView.class);
        target.zgZSSPNumText = Utils.findRequiredViewAsType(source, R.id.zgZSSPNumText, "field 'zgZSSPNumText'", TextView.class);
        target.zgHeadView = Utils.findRequiredViewAsType(source, R.id.zgHeadView, "field 'zgHeadView'", EaseImageView.class);
        target.zgJsText = Utils.findRequiredViewAsType(source, R.id.zgJsText, "field 'zgJsText'", TextView.class);
        target.zgBroadImg = Utils.findRequiredViewAsType(source, R.id.zgBroadImg, "field 'zgBroadImg'", ImageView.class);
        target.zgBroadText = Utils.findRequiredViewAsType(source, R.id.zgBroadText, "field 'zgBroadText'", TextView.class);
        // A view that is both a field and a click source is found once as a plain View, then cast
        // for the field, and that same instance is stored and given the listener.
        View view = Utils.findRequiredView(source, R.id.zgBroadLinear, "field 'zgBroadLinear' and method 'onViewClicked'");
        target.zgBroadLinear = Utils.castView(view, R.id.zgBroadLinear, "field 'zgBroadLinear'", LinearLayout.class);
        this.view2131297512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four click sources share onViewClicked, so the activity must tell them apart
                // by the clicked view's id.
                target.onViewClicked(v);
            }
        });
        target.zgBroadWholeLinear = Utils.findRequiredViewAsType(source, R.id.zgBroadWholeLinear, "field 'zgBroadWholeLinear'", LinearLayout.class);
        target.bannerNormal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'bannerNormal'", MZBannerView.class);
        View view2 = Utils.findRequiredView(source, R.id.sxspText, "field 'sxspText' and method 'onViewClicked'");
        target.sxspText = Utils.castView(view2, R.id.sxspText, "field 'sxspText'", TextView.class);
        this.view2131297268 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.qbspText, "field 'qbspText' and method 'onViewClicked'");
        target.qbspText = Utils.castView(view3, R.id.qbspText, "field 'qbspText'", TextView.class);
        this.view2131297062 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.newGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.newGoodsRecyclerView, "field 'newGoodsRecyclerView'", RecyclerView.class);
        target.quanbuGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.quanbuGoodsRecyclerView, "field 'quanbuGoodsRecyclerView'", ScroolRecyclerView.class);
        target.zgprobleRela = Utils.findRequiredViewAsType(source, R.id.zgprobleRela, "field 'zgprobleRela'", RelativeLayout.class);
        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", NestedScrollView.class);
        target.btnReturnImage = Utils.findRequiredViewAsType(source, R.id.btnReturnImage, "field 'btnReturnImage'", ImageView.class);
        target.btnReturnLinear = Utils.findRequiredViewAsType(source, R.id.btnReturnLinear, "field 'btnReturnLinear'", LinearLayout.class);
        target.zgTitleText = Utils.findRequiredViewAsType(source, R.id.zgTitleText, "field 'zgTitleText'", TextView.class);
        target.souSuoLinear = Utils.findRequiredViewAsType(source, R.id.souSuoLinear, "field 'souSuoLinear'", LinearLayout.class);
        target.lxwmImg = Utils.findRequiredViewAsType(source, R.id.lxwmImg, "field 'lxwmImg'", ImageView.class);
        target.lxwmLinear = Utils.findRequiredViewAsType(source, R.id.lxwmLinear, "field 'lxwmLinear'", RelativeLayout.class);
        target.searchLinear = Utils.findRequiredViewAsType(source, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
        // toolBar and toolbar are separate ids bound to different classes, a LinearLayout and a
        // Toolbar, so the two fields must not be swapped despite their similar names.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The proxy view has no field in the activity; it is looked up only to attach the click
        // listener, so this stored reference is the binding's only handle to it.
        View view4 = Utils.findRequiredView(source, R.id.proxy, "method 'onViewClicked'");
        this.view2131297050 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CityGoodsActivity target = this.target;
        // A second unbind() finds target already null and throws, so callers must track whether
        // they have already unbound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the binding's own reference first means the guard above trips on any later
        // call.
        this.target = null;
        // Nulling every view field drops the activity's references to the layout's views; code
        // that reads these fields after unbind() sees null.
        target.zgTopImg = null;
        target.zgTopJBLinear = null;
        target.zgTopRelativeLayout = null;
        target.zgButtonLinear = null;
        target.colorReplaLinear = null;
        target.zgNameText = null;
        target.zgZSSPNumText = null;
        target.zgHeadView = null;
        target.zgJsText = null;
        target.zgBroadImg = null;
        target.zgBroadText = null;
        target.zgBroadLinear = null;
        target.zgBroadWholeLinear = null;
        target.bannerNormal = null;
        target.sxspText = null;
        target.qbspText = null;
        target.newGoodsRecyclerView = null;
        target.quanbuGoodsRecyclerView = null;
        target.zgprobleRela = null;
        target.myScrollView = null;
        target.btnReturnImage = null;
        target.btnReturnLinear = null;
        target.zgTitleText = null;
        target.souSuoLinear = null;
        target.lxwmImg = null;
        target.lxwmLinear = null;
        target.searchLinear = null;
        target.toolBar = null;
        target.toolbar = null;
        // Each listener is removed before its reference is dropped, because the anonymous listener
        // holds the activity and would otherwise keep it reachable from the view.
        this.view2131297512.setOnClickListener(null);
        this.view2131297512 = null;
        this.view2131297268.setOnClickListener(null);
        this.view2131297268 = null;
        this.view2131297062.setOnClickListener(null);
        this.view2131297062 = null;
        this.view2131297050.setOnClickListener(null);
        this.view2131297050 = null;
    }
}
