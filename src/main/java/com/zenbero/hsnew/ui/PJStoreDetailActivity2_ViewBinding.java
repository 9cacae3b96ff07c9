/*
 * Looks up the views of a PJStoreDetailActivity2 window by resource id, stores them in the
 * activity's fields, and sends clicks on three of them to the activity's single
 * onViewClicked(View) handler. All binding happens in the constructor, so the activity's layout
 * must already be set. Any id that is absent, or whose view is not of the declared class, makes
 * the lookup throw IllegalStateException carrying the field description. unbind undoes the work
 * once: it nulls every bound field and detaches the three listeners, and a second call throws.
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

public class PJStoreDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PJStoreDetailActivity2 target;

  /**
   * Views that received click listeners are kept here as plain View, apart from the activity's
   * fields, so unbind can still reach them to detach listeners after those fields have been
   * nulled.
   */
  private View reduceLinearView;

  private View addLinearView;

  private View ljgmTextView;

  @UiThread
  public PJStoreDetailActivity2_ViewBinding(PJStoreDetailActivity2 target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window; calling this before the content view is set finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PJStoreDetailActivity2_ViewBinding(final PJStoreDetailActivity2 target, View source) {
    this.target = target;

    // Scratch reference reused for each view that gets both a field and a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.bannerNormal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'bannerNormal'", MZBannerView.class);
    target.bannerNumText = Utils.findRequiredViewAsType(source, R.id.bannerNumText, "field 'bannerNumText'", TextView.class);
    target.bannerRel = Utils.findRequiredViewAsType(source, R.id.bannerRel, "field 'bannerRel'", RelativeLayout.class);
    target.pjTitleText = Utils.findRequiredViewAsType(source, R.id.pjTitleText, "field 'pjTitleText'", TextView.class);
    target.pjPointText = Utils.findRequiredViewAsType(source, R.id.pjPointText, "field 'pjPointText'", TextView.class);
    target.pjPriceText = Utils.findRequiredViewAsType(source, R.id.pjPriceText, "field 'pjPriceText'", TextView.class);
    target.pjSelectStatusText = Utils.findRequiredViewAsType(source, R.id.pjSelectStatusText, "field 'pjSelectStatusText'", TextView.class);
    target.pjSelectNumText = Utils.findRequiredViewAsType(source, R.id.pjSelectNumText, "field 'pjSelectNumText'", TextView.class);
    target.pjSelectNumLinear = Utils.findRequiredViewAsType(source, R.id.pjSelectNumLinear, "field 'pjSelectNumLinear'", LinearLayout.class);
    target.jfPiontNumText = Utils.findRequiredViewAsType(source, R.id.jfPiontNumText, "field 'jfPiontNumText'", TextView.class);
    target.goodsDetailText = Utils.findRequiredViewAsType(source, R.id.goodsDetailText, "field 'goodsDetailText'", TextView.class);
    target.goodsDetailWebView = Utils.findRequiredViewAsType(source, R.id.goodsDetailWebView, "field 'goodsDetailWebView'", NoScrollWebView.class);
    target.imagesviewsLinearLayout = Utils.findRequiredViewAsType(source, R.id.imagesviewsLinearLayout, "field 'imagesviewsLinearLayout'", LinearLayout.class);
    target.pjDetailInfoTwink = Utils.findRequiredViewAsType(source, R.id.pjDetailInfoTwink, "field 'pjDetailInfoTwink'", RefreshLayout.class);
    target.reduceImg = Utils.findRequiredViewAsType(source, R.id.reduceImg, "field 'reduceImg'", ImageView.class);
    // A clickable view is fetched as plain View first so the same instance can be cast for the
    // field, remembered for unbind and given a listener; the description string is the text that
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.reduceLinear, "field 'reduceLinear' and method 'onViewClicked'");
    target.reduceLinear = Utils.castView(view, R.id.reduceLinear, "field 'reduceLinear'", LinearLayout.class);
    reduceLinearView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it
    // after the previous one, so a quick double tap reaches onViewClicked once; the handler gets
    // the tapped view and must tell the three sources apart by its id.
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
    view = Utils.findRequiredView(source, R.id.ljgmText, "field 'ljgmText' and method 'onViewClicked'");
    target.ljgmText = Utils.castView(view, R.id.ljgmText, "field 'ljgmText'", TextView.class);
    ljgmTextView = view;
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
    PJStoreDetailActivity2 target = this.target;
    // Because target is cleared before anything else, this guard fires on every later call, so the
    // bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // window.
    target.titleBar = null;
    target.toolBar = null;
    target.bannerNormal = null;
    target.bannerNumText = null;
    target.bannerRel = null;
    target.pjTitleText = null;
    target.pjPointText = null;
    target.pjPriceText = null;
    target.pjSelectStatusText = null;
    target.pjSelectNumText = null;
    target.pjSelectNumLinear = null;
    target.jfPiontNumText = null;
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
    target.ljgmText = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // activity reachable.
    reduceLinearView.setOnClickListener(null);
    reduceLinearView = null;
    addLinearView.setOnClickListener(null);
    addLinearView = null;
    ljgmTextView.setOnClickListener(null);
    ljgmTextView = null;
  }
}
