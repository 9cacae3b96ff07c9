/*
 * Binds the views of a PJStoreDetailActivity window to that activity's fields and sends clicks on
 * seven views to the activity's one onViewClicked(View) method. The constructor performs every
 * lookup up front against a root view and throws IllegalStateException with the field description
 * as soon as an id is missing or has the wrong class, so the layout must be in place first. Five
 * of the clickable views are also stored in fields; sqdlText and ghsLinear only get a listener.
 * unbind nulls the fields, then removes all seven listeners through the separately held views, and
 * may run only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.utils.NoScrollWebView;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.refreshlayout.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class PJStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind nulls it and checks it to reject a second call.
   */
  private PJStoreDetailActivity target;

  /**
   * Listener-carrying views are held uncast so unbind can remove the listeners without the
   * activity's fields, which matters for the two clickable views that have no field at all.
   */
  private View ckplLinearView;

  private View reduceLinearView;

  private View addLinearView;

  private View ljleftgmTextView;

  private View ljgmTextView;

  private View sqdlTextView;

  private View ghsLinearView;

  @UiThread
  public PJStoreDetailActivity_ViewBinding(PJStoreDetailActivity target) {
    // Searches the whole window through its decor view, so this form only works once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PJStoreDetailActivity_ViewBinding(final PJStoreDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click binding.
    View view;
    // Plain field bindings: each call finds the id under source and checks it is the declared
    // class, failing at bind time rather than leaving a null field for later code to trip over.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.bannerNormal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'bannerNormal'", MZBannerView.class);
    target.bannerNumText = Utils.findRequiredViewAsType(source, R.id.bannerNumText, "field 'bannerNumText'", TextView.class);
    target.bannerRel = Utils.findRequiredViewAsType(source, R.id.bannerRel, "field 'bannerRel'", RelativeLayout.class);
    target.pjTitleText = Utils.findRequiredViewAsType(source, R.id.pjTitleText, "field 'pjTitleText'", TextView.class);
    target.pjPointText = Utils.findRequiredViewAsType(source, R.id.pjPointText, "field 'pjPointText'", TextView.class);
    target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
    target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
    target.pjPriceText = Utils.findRequiredViewAsType(source, R.id.pjPriceText, "field 'pjPriceText'", TextView.class);
    target.pfNumText = Utils.findRequiredViewAsType(source, R.id.pfNumText, "field 'pfNumText'", TextView.class);
    target.pfMoneyText = Utils.findRequiredViewAsType(source, R.id.pfMoneyText, "field 'pfMoneyText'", TextView.class);
    target.pfLinear = Utils.findRequiredViewAsType(source, R.id.pfLinear, "field 'pfLinear'", LinearLayout.class);
    target.pjSelectStatusText = Utils.findRequiredViewAsType(source, R.id.pjSelectStatusText, "field 'pjSelectStatusText'", TextView.class);
    target.pjSelectNumText = Utils.findRequiredViewAsType(source, R.id.pjSelectNumText, "field 'pjSelectNumText'", TextView.class);
    target.pjSelectNumLinear = Utils.findRequiredViewAsType(source, R.id.pjSelectNumLinear, "field 'pjSelectNumLinear'", LinearLayout.class);
    target.ckplRela = Utils.findRequiredViewAsType(source, R.id.ckplRela, "field 'ckplRela'", RelativeLayout.class);
    target.ckplText = Utils.findRequiredViewAsType(source, R.id.ckplText, "field 'ckplText'", TextView.class);
    // Clickable views are found once as View, then cast for the field and kept for unbind, so the
    // field, the stored view and the listener all refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ckplLinear, "field 'ckplLinear' and method 'onViewClicked'");
    target.ckplLinear = Utils.castView(view, R.id.ckplLinear, "field 'ckplLinear'", LinearLayout.class);
    ckplLinearView = view;
    // The debouncing listener ignores clicks that come before the main thread re-enables it after
    // a previous click, so fast repeated taps reach onViewClicked once; the tapped view is passed
    // through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsDetailText = Utils.findRequiredViewAsType(source, R.id.goodsDetailText, "field 'goodsDetailText'", TextView.class);
    target.goodsDetailWebView = Utils.findRequiredViewAsType(source, R.id.goodsDetailWebView, "field 'goodsDetailWebView'", NoScrollWebView.class);
    target.imagesviewsLinearLayout = Utils.findRequiredViewAsType(source, R.id.imagesviewsLinearLayout, "field 'imagesviewsLinearLayout'", LinearLayout.class);
    target.pjDetailInfoTwink = Utils.findRequiredViewAsType(source, R.id.pjDetailInfoTwink, "field 'pjDetailInfoTwink'", RefreshLayout.class);
    target.reduceImg = Utils.findRequiredViewAsType(source, R.id.reduceImg, "field 'reduceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reduceLinear, "field 'reduceLinear' and method 'onViewClicked'");
    target.reduceLinear = Utils.castView(view, R.id.reduceLinear, "field 'reduceLinear'", LinearLayout.class);
    reduceLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numText = Utils.findRequiredViewAsType(source, R.id.numText, "field 'numText'", TextView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.addImg, "field 'addImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addLinear, "field 'addLinear' and method 'onViewClicked'");
    target.addLinear = Utils.castView(view, R.id.addLinear, "field 'addLinear'", LinearLayout.class);
    addLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addAndReduceLinear = Utils.findRequiredViewAsType(source, R.id.addAndReduceLinear, "field 'addAndReduceLinear'", LinearLayout.class);
    target.goumaiWholeLinear = Utils.findRequiredViewAsType(source, R.id.goumaiWholeLinear, "field 'goumaiWholeLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ljleftgmText, "field 'ljleftgmText' and method 'onViewClicked'");
    target.ljleftgmText = Utils.castView(view, R.id.ljleftgmText, "field 'ljleftgmText'", TextView.class);
    ljleftgmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ljgmText, "field 'ljgmText' and method 'onViewClicked'");
    target.ljgmText = Utils.castView(view, R.id.ljgmText, "field 'ljgmText'", TextView.class);
    ljgmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click binding exists for sqdlText, so the description names no field and the view
    // stays reachable afterwards solely through sqdlTextView.
    view = Utils.findRequiredView(source, R.id.sqdlText, "method 'onViewClicked'");
    sqdlTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ghsLinear also has only a click binding; its clicks reach onViewClicked with this view as
    // argument, so that method must handle its id alongside those of the other six sources.
    view = Utils.findRequiredView(source, R.id.ghsLinear, "method 'onViewClicked'");
    ghsLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PJStoreDetailActivity target = this.target;
    // Setting target to null right after this check makes any later unbind throw here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to its views.
    target.titleBar = null;
    target.toolBar = null;
    target.bannerNormal = null;
    target.bannerNumText = null;
    target.bannerRel = null;
    target.pjTitleText = null;
    target.pjPointText = null;
    target.qianText = null;
    target.qianImg = null;
    target.pjPriceText = null;
    target.pfNumText = null;
    target.pfMoneyText = null;
    target.pfLinear = null;
    target.pjSelectStatusText = null;
    target.pjSelectNumText = null;
    target.pjSelectNumLinear = null;
    target.ckplRela = null;
    target.ckplText = null;
    target.ckplLinear = null;
    target.goodsDetailText = null;
    target.goodsDetailWebView = null;
    target.imagesviewsLinearLayout = null;
    target.pjDetailInfoTwink = null;
    target.reduceImg = null;
    target.reduceLinear = null;
    target.numText = null;
    target.addImg = null;
    target.addLinear = null;
    target.addAndReduceLinear = null;
    target.goumaiWholeLinear = null;
    target.ljleftgmText = null;
    target.ljgmText = null;

    // Listeners are removed after the fields are nulled, which works because these views are held
    // here rather than read back from the activity; each listener captures target, so leaving it
    // would keep the activity reachable from the view.
    ckplLinearView.setOnClickListener(null);
    ckplLinearView = null;
    reduceLinearView.setOnClickListener(null);
    reduceLinearView = null;
    addLinearView.setOnClickListener(null);
    addLinearView = null;
    ljleftgmTextView.setOnClickListener(null);
    ljleftgmTextView = null;
    ljgmTextView.setOnClickListener(null);
    ljgmTextView = null;
    sqdlTextView.setOnClickListener(null);
    sqdlTextView = null;
    ghsLinearView.setOnClickListener(null);
    ghsLinearView = null;
  }
}
