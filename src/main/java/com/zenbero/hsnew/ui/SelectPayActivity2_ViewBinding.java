/*
 * Assigns the pay screen's view fields on an activity by resource id, and routes taps on nine of
 * those views into the activity's single onViewClicked(View) handler. The activity can be passed
 * alone, in which case its window decor view is searched, or together with an explicit root view.
 * Either way the content view must already be set, or the first required lookup throws. Each
 * clickable view is also kept in a private field, so that unbind can detach its listener after
 * nulling every bound field on the activity. unbind may run once only, and a second call throws.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class SelectPayActivity2_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and a second unbind uses that null to throw.
   */
  private SelectPayActivity2 target;

  /**
   * These click-view fields hold the same objects as the matching activity fields. They are kept
   * separately because unbind nulls the activity's fields first and still needs these references
   * to remove the listeners.
   */
  private View reduceLinearClickView;
  private View addLinearClickView;
  private View selecthbyhqLinearClickView;
  private View xjzfLinearClickView;
  private View jfzfLinearClickView;
  private View zfbzfLinearClickView;
  private View jydzfLinearClickView;
  private View submitTextClickView;
  private View wholeRelaClickView;

  @UiThread
  public SelectPayActivity2_ViewBinding(SelectPayActivity2 target) {
    // The decor view is the root of the whole window, so ids anywhere under the content view are
    // found. If this runs before the layout is set, those ids are missing and the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayActivity2_ViewBinding(final SelectPayActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // an instance of the given class. The quoted description is used only to name the field in
    // that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.morenText = Utils.findRequiredViewAsType(source, R.id.morenText, "field 'morenText'", TextView.class);
    target.wholeAddressText = Utils.findRequiredViewAsType(source, R.id.wholeAddressText, "field 'wholeAddressText'", TextView.class);
    target.modifyImg = Utils.findRequiredViewAsType(source, R.id.modifyImg, "field 'modifyImg'", ImageView.class);
    target.modifyLinear = Utils.findRequiredViewAsType(source, R.id.modifyLinear, "field 'modifyLinear'", RelativeLayout.class);
    target.wholeLinear = Utils.findRequiredViewAsType(source, R.id.wholeLinear, "field 'wholeLinear'", LinearLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.pFImg = Utils.findRequiredViewAsType(source, R.id.pFImg, "field 'pFImg'", ImageView.class);
    target.indexFragShuiGuoItemRela = Utils.findRequiredViewAsType(source, R.id.indexFragShuiGuoItemRela, "field 'indexFragShuiGuoItemRela'", RelativeLayout.class);
    target.goodsTitleText = Utils.findRequiredViewAsType(source, R.id.goodsTitleText, "field 'goodsTitleText'", TextView.class);
    target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
    target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
    target.goodsPriceText = Utils.findRequiredViewAsType(source, R.id.goodsPriceText, "field 'goodsPriceText'", TextView.class);
    target.priceLinear = Utils.findRequiredViewAsType(source, R.id.priceLinear, "field 'priceLinear'", LinearLayout.class);
    target.pfNumText = Utils.findRequiredViewAsType(source, R.id.pfNumText, "field 'pfNumText'", TextView.class);
    target.pfMoneyText = Utils.findRequiredViewAsType(source, R.id.pfMoneyText, "field 'pfMoneyText'", TextView.class);
    target.pfLinear = Utils.findRequiredViewAsType(source, R.id.pfLinear, "field 'pfLinear'", LinearLayout.class);
    target.reduceImg = Utils.findRequiredViewAsType(source, R.id.reduceImg, "field 'reduceImg'", ImageView.class);
    // Clickable views are first fetched untyped so that one View object can be cast into the
    // field, kept for unbind, and given the listener. The description names both the field and the
    // method because this single lookup serves both.
    view = Utils.findRequiredView(source, R.id.reduceLinear, "field 'reduceLinear' and method 'onViewClicked'");
    // castView checks the same View against LinearLayout. A layout element of another class fails
    // here, after the lookup itself has succeeded.
    target.reduceLinear = Utils.castView(view, R.id.reduceLinear, "field 'reduceLinear'", LinearLayout.class);
    reduceLinearClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches doClick once. The anonymous class captures the final
    // target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same handler with the tapped view, so the
        // activity must tell the taps apart by view id. A new clickable view needs both a listener
        // here and a matching id case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    // Binding order carries no meaning, but a throw part way through leaves the earlier fields set
    // and the earlier listeners attached, while later fields stay null.
    target.numText = Utils.findRequiredViewAsType(source, R.id.numText, "field 'numText'", TextView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.addImg, "field 'addImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addLinear, "field 'addLinear' and method 'onViewClicked'");
    target.addLinear = Utils.castView(view, R.id.addLinear, "field 'addLinear'", LinearLayout.class);
    addLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addAndReduceLinear = Utils.findRequiredViewAsType(source, R.id.addAndReduceLinear, "field 'addAndReduceLinear'", LinearLayout.class);
    target.hbyhqDetailText = Utils.findRequiredViewAsType(source, R.id.hbyhqDetailText, "field 'hbyhqDetailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selecthbyhqLinear, "field 'selecthbyhqLinear' and method 'onViewClicked'");
    target.selecthbyhqLinear = Utils.castView(view, R.id.selecthbyhqLinear, "field 'selecthbyhqLinear'", LinearLayout.class);
    selecthbyhqLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the only EditText bound here. Its text lives in the view and is never read by this
    // class.
    target.tjbzEditText = Utils.findRequiredViewAsType(source, R.id.tjbzEditText, "field 'tjbzEditText'", EditText.class);
    target.yfmanText = Utils.findRequiredViewAsType(source, R.id.yfmanText, "field 'yfmanText'", TextView.class);
    target.yunfeiPriceText = Utils.findRequiredViewAsType(source, R.id.yunfeiPriceText, "field 'yunfeiPriceText'", TextView.class);
    target.yunFeiLinear = Utils.findRequiredViewAsType(source, R.id.yunFeiLinear, "field 'yunFeiLinear'", LinearLayout.class);
    target.tishiText = Utils.findRequiredViewAsType(source, R.id.tishiText, "field 'tishiText'", TextView.class);
    target.xjzfImg = Utils.findRequiredViewAsType(source, R.id.xjzfImg, "field 'xjzfImg'", ImageView.class);
    // The xjzf, jfzf, zfbzf and jydzf rows each get a listener. Their image, text and radio views
    // are bound as plain fields only, so taps on them are handled only when they reach the row
    // view.
    view = Utils.findRequiredView(source, R.id.xjzfLinear, "field 'xjzfLinear' and method 'onViewClicked'");
    target.xjzfLinear = Utils.castView(view, R.id.xjzfLinear, "field 'xjzfLinear'", LinearLayout.class);
    xjzfLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dqyestrqstrText = Utils.findRequiredViewAsType(source, R.id.dqyestrqstrText, "field 'dqyestrqstrText'", TextView.class);
    target.xjyeText = Utils.findRequiredViewAsType(source, R.id.xjyeText, "field 'xjyeText'", TextView.class);
    target.xjNumLinear = Utils.findRequiredViewAsType(source, R.id.xjNumLinear, "field 'xjNumLinear'", LinearLayout.class);
    target.xjbzcText = Utils.findRequiredViewAsType(source, R.id.xjbzcText, "field 'xjbzcText'", TextView.class);
    target.xjzfRadioLinear = Utils.findRequiredViewAsType(source, R.id.xjzfRadioLinear, "field 'xjzfRadioLinear'", LinearLayout.class);
    target.jfzfImg = Utils.findRequiredViewAsType(source, R.id.jfzfImg, "field 'jfzfImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jfzfLinear, "field 'jfzfLinear' and method 'onViewClicked'");
    target.jfzfLinear = Utils.castView(view, R.id.jfzfLinear, "field 'jfzfLinear'", LinearLayout.class);
    jfzfLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dqsyqstrText = Utils.findRequiredViewAsType(source, R.id.dqsyqstrText, "field 'dqsyqstrText'", TextView.class);
    target.jfyeText = Utils.findRequiredViewAsType(source, R.id.jfyeText, "field 'jfyeText'", TextView.class);
    target.jfNumLinear = Utils.findRequiredViewAsType(source, R.id.jfNumLinear, "field 'jfNumLinear'", LinearLayout.class);
    target.jfbzcText = Utils.findRequiredViewAsType(source, R.id.jfbzcText, "field 'jfbzcText'", TextView.class);
    target.jfzfRadioLinear = Utils.findRequiredViewAsType(source, R.id.jfzfRadioLinear, "field 'jfzfRadioLinear'", LinearLayout.class);
    target.zfbzfImg = Utils.findRequiredViewAsType(source, R.id.zfbzfImg, "field 'zfbzfImg'", ImageView.class);
    target.zfbbzcText = Utils.findRequiredViewAsType(source, R.id.zfbbzcText, "field 'zfbbzcText'", TextView.class);
    // Here the row is looked up after its image and text views, while other rows bind the row
    // before its parts. This does not matter, since each lookup searches from the same root.
    view = Utils.findRequiredView(source, R.id.zfbzfLinear, "field 'zfbzfLinear' and method 'onViewClicked'");
    target.zfbzfLinear = Utils.castView(view, R.id.zfbzfLinear, "field 'zfbzfLinear'", LinearLayout.class);
    zfbzfLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jydzfImg = Utils.findRequiredViewAsType(source, R.id.jydzfImg, "field 'jydzfImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jydzfLinear, "field 'jydzfLinear' and method 'onViewClicked'");
    target.jydzfLinear = Utils.castView(view, R.id.jydzfLinear, "field 'jydzfLinear'", LinearLayout.class);
    jydzfLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jydyeText = Utils.findRequiredViewAsType(source, R.id.jydyeText, "field 'jydyeText'", TextView.class);
    target.jydzfRadioLinear = Utils.findRequiredViewAsType(source, R.id.jydzfRadioLinear, "field 'jydzfRadioLinear'", LinearLayout.class);
    target.qianzhjText = Utils.findRequiredViewAsType(source, R.id.qianzhjText, "field 'qianzhjText'", TextView.class);
    target.qianzhjImg = Utils.findRequiredViewAsType(source, R.id.qianzhjImg, "field 'qianzhjImg'", ImageView.class);
    target.priceCurReplaceText = Utils.findRequiredViewAsType(source, R.id.priceCurReplaceText, "field 'priceCurReplaceText'", TextView.class);
    target.priceCurText = Utils.findRequiredViewAsType(source, R.id.priceCurText, "field 'priceCurText'", TextView.class);
    target.qianyjText = Utils.findRequiredViewAsType(source, R.id.qianyjText, "field 'qianyjText'", TextView.class);
    target.qianyjImg = Utils.findRequiredViewAsType(source, R.id.qianyjImg, "field 'qianyjImg'", ImageView.class);
    target.yjPriceCurText = Utils.findRequiredViewAsType(source, R.id.yjPriceCurText, "field 'yjPriceCurText'", TextView.class);
    // submitText is the only TextView in the clickable set, so castView requires a TextView or a
    // subclass at this id.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qxzdzText = Utils.findRequiredViewAsType(source, R.id.qxzdzText, "field 'qxzdzText'", TextView.class);
    // wholeRela is cast to RelativeLayout, so the layout element at this id must be a
    // RelativeLayout or a subclass for construction to succeed.
    view = Utils.findRequiredView(source, R.id.wholeRela, "field 'wholeRela' and method 'onViewClicked'");
    target.wholeRela = Utils.castView(view, R.id.wholeRela, "field 'wholeRela'", RelativeLayout.class);
    wholeRelaClickView = view;
    // This is the ninth and last listener, and the nine click-view fields now all hold views that
    // unbind will detach.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectLinear = Utils.findRequiredViewAsType(source, R.id.selectLinear, "field 'selectLinear'", LinearLayout.class);
    target.toArrowImg = Utils.findRequiredViewAsType(source, R.id.toArrowImg, "field 'toArrowImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is needed because the field is cleared on the next lines while the activity's
    // fields are still to be nulled through it.
    SelectPayActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work means a repeated unbind fails at the check above
    // instead of touching the views again.
    this.target = null;

    // Every field assigned in the constructor is nulled, including the clickable ones, so the
    // activity holds no view references after this returns. Any field added to the constructor
    // needs a matching line here.
    target.titleBar = null;
    target.toolBar = null;
    target.nameText = null;
    target.phoneText = null;
    target.morenText = null;
    target.wholeAddressText = null;
    target.modifyImg = null;
    target.modifyLinear = null;
    target.wholeLinear = null;
    target.goodsImg = null;
    target.pFImg = null;
    target.indexFragShuiGuoItemRela = null;
    target.goodsTitleText = null;
    target.qianText = null;
    target.qianImg = null;
    target.goodsPriceText = null;
    target.priceLinear = null;
    target.pfNumText = null;
    target.pfMoneyText = null;
    target.pfLinear = null;
    target.reduceImg = null;
    target.reduceLinear = null;
    target.numText = null;
    target.addImg = null;
    target.addLinear = null;
    target.addAndReduceLinear = null;
    target.hbyhqDetailText = null;
    target.selecthbyhqLinear = null;
    target.tjbzEditText = null;
    target.yfmanText = null;
    target.yunfeiPriceText = null;
    target.yunFeiLinear = null;
    target.tishiText = null;
    target.xjzfImg = null;
    target.xjzfLinear = null;
    target.dqyestrqstrText = null;
    target.xjyeText = null;
    target.xjNumLinear = null;
    target.xjbzcText = null;
    target.xjzfRadioLinear = null;
    target.jfzfImg = null;
    target.jfzfLinear = null;
    target.dqsyqstrText = null;
    target.jfyeText = null;
    target.jfNumLinear = null;
    target.jfbzcText = null;
    target.jfzfRadioLinear = null;
    target.zfbzfImg = null;
    target.zfbbzcText = null;
    target.zfbzfLinear = null;
    target.jydzfImg = null;
    target.jydzfLinear = null;
    target.jydyeText = null;
    target.jydzfRadioLinear = null;
    target.qianzhjText = null;
    target.qianzhjImg = null;
    target.priceCurReplaceText = null;
    target.priceCurText = null;
    target.qianyjText = null;
    target.qianyjImg = null;
    target.yjPriceCurText = null;
    target.submitText = null;
    target.qxzdzText = null;
    target.wholeRela = null;
    target.selectLinear = null;
    target.toArrowImg = null;

    // The listeners are removed through the private copies because the activity's fields were
    // nulled above. Each listener captures the activity, so a listener left attached would keep
    // the activity reachable from its view.
    reduceLinearClickView.setOnClickListener(null);
    reduceLinearClickView = null;
    addLinearClickView.setOnClickListener(null);
    addLinearClickView = null;
    selecthbyhqLinearClickView.setOnClickListener(null);
    selecthbyhqLinearClickView = null;
    xjzfLinearClickView.setOnClickListener(null);
    xjzfLinearClickView = null;
    jfzfLinearClickView.setOnClickListener(null);
    jfzfLinearClickView = null;
    zfbzfLinearClickView.setOnClickListener(null);
    zfbzfLinearClickView = null;
    jydzfLinearClickView.setOnClickListener(null);
    jydzfLinearClickView = null;
    submitTextClickView.setOnClickListener(null);
    submitTextClickView = null;
    wholeRelaClickView.setOnClickListener(null);
    // At this point every reference this binding created, to the activity, its views and the
    // listeners, has been released, and the object has no further use.
    wholeRelaClickView = null;
  }
}
