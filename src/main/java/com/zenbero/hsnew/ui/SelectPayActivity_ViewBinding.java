/*
 * Connects a SelectPayActivity to the views of its layout through ButterKnife. The constructor
 * looks up each required view under a root view and stores it in the matching field of the
 * activity. Eleven of those views also get a debouncing click listener, and every one of those
 * listeners forwards to the activity's single onViewClicked(View) method. Those eleven views are
 * kept in this object's own fields so that unbind can detach their listeners later. The holder of
 * this Unbinder must call unbind once; afterwards the activity's view fields are null and a second
 * call throws IllegalStateException.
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

public class SelectPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that null is how unbind
   * recognises a repeated call.
   */
  private SelectPayActivity target;

  /**
   * Each viewNNN field holds one view that received a click listener. The constructor writes these
   * fields and unbind reads them, so that unbind can remove the listener and drop the reference;
   * nothing else in this class uses them.
   */
  private View view2131297425;

  private View view2131297092;

  private View view2131296300;

  private View view2131297172;

  private View view2131297460;

  private View view2131296766;

  private View view2131297507;

  private View view2131296792;

  private View view2131297259;

  private View view2131297421;

  private View view2131297451;

  /**
   * Convenience constructor that searches the window's decor view. The activity's content view
   * must already be in place when it runs, or the required lookups below find nothing and throw.
   */
  @UiThread
  public SelectPayActivity_ViewBinding(SelectPayActivity target) {
    // Delegates to the two-argument constructor, so both entry points bind and wire the views in
    // the same way.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayActivity_ViewBinding(final SelectPayActivity target, View source) {
    // Stored before any lookup so that unbind has the activity to clear. If a lookup below throws,
    // no Unbinder is returned at all.
    this.target = target;

    // Reused holder for each view that is both a field and a click source. findRequiredView
    // fetches the view once, castView type-checks it for the field, and the same reference is kept
    // for unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing under source or the view has another type. A layout mismatch therefore fails here
    // rather than as a later NullPointerException in the activity.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.qxzdzText = Utils.findRequiredViewAsType(source, R.id.qxzdzText, "field 'qxzdzText'", TextView.class);
    target.addressSelectImg = Utils.findRequiredViewAsType(source, R.id.addressSelectImg, "field 'addressSelectImg'", ImageView.class);
    target.selectLinear = Utils.findRequiredViewAsType(source, R.id.selectLinear, "field 'selectLinear'", LinearLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.morenText = Utils.findRequiredViewAsType(source, R.id.morenText, "field 'morenText'", TextView.class);
    target.wholeAddressText = Utils.findRequiredViewAsType(source, R.id.wholeAddressText, "field 'wholeAddressText'", TextView.class);
    target.wholeLinear = Utils.findRequiredViewAsType(source, R.id.wholeLinear, "field 'wholeLinear'", LinearLayout.class);
    target.toArrowImg = Utils.findRequiredViewAsType(source, R.id.toArrowImg, "field 'toArrowImg'", ImageView.class);
    target.modifyImg = Utils.findRequiredViewAsType(source, R.id.modifyImg, "field 'modifyImg'", ImageView.class);
    target.modifyLinear = Utils.findRequiredViewAsType(source, R.id.modifyLinear, "field 'modifyLinear'", RelativeLayout.class);
    // The description mentions both the field and the method, so a failed lookup reports that the
    // click handler depends on this view too.
    view = Utils.findRequiredView(source, R.id.wholeRela, "field 'wholeRela' and method 'onViewClicked'");
    // castView checks the type of the view already found; wholeRela must be a RelativeLayout or a
    // subclass of it.
    target.wholeRela = Utils.castView(view, R.id.wholeRela, "field 'wholeRela'", RelativeLayout.class);
    // Kept only so that unbind can clear this view's listener.
    view2131297425 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the main thread
    // has handled the previous one, and this holds across all such listeners. A fast double tap on
    // one row, or on two rows, therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same method, so onViewClicked has to tell
        // the eleven sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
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
    // reduceLinear and addLinear (below) are wired exactly like wholeRela. Their inner reduceImg,
    // numText and addImg are bound as plain fields without listeners.
    view = Utils.findRequiredView(source, R.id.reduceLinear, "field 'reduceLinear' and method 'onViewClicked'");
    target.reduceLinear = Utils.castView(view, R.id.reduceLinear, "field 'reduceLinear'", LinearLayout.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the enclosing rows carry listeners; this class sets no listener or content on numText.
    target.numText = Utils.findRequiredViewAsType(source, R.id.numText, "field 'numText'", TextView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.addImg, "field 'addImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addLinear, "field 'addLinear' and method 'onViewClicked'");
    target.addLinear = Utils.castView(view, R.id.addLinear, "field 'addLinear'", LinearLayout.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addAndReduceLinear = Utils.findRequiredViewAsType(source, R.id.addAndReduceLinear, "field 'addAndReduceLinear'", LinearLayout.class);
    target.hbyhqDetailText = Utils.findRequiredViewAsType(source, R.id.hbyhqDetailText, "field 'hbyhqDetailText'", TextView.class);
    // selecthbyhqLinear is clickable, but hbyhqDetailText next to it is only bound, so the
    // activity updates that text itself.
    view = Utils.findRequiredView(source, R.id.selecthbyhqLinear, "field 'selecthbyhqLinear' and method 'onViewClicked'");
    target.selecthbyhqLinear = Utils.castView(view, R.id.selecthbyhqLinear, "field 'selecthbyhqLinear'", LinearLayout.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tjbzEditText is the only EditText bound here. This class attaches nothing to it, so reading
    // or validating its content is up to the activity.
    target.tjbzEditText = Utils.findRequiredViewAsType(source, R.id.tjbzEditText, "field 'tjbzEditText'", EditText.class);
    target.yfmanText = Utils.findRequiredViewAsType(source, R.id.yfmanText, "field 'yfmanText'", TextView.class);
    target.yunfeiPriceText = Utils.findRequiredViewAsType(source, R.id.yunfeiPriceText, "field 'yunfeiPriceText'", TextView.class);
    target.yunFeiLinear = Utils.findRequiredViewAsType(source, R.id.yunFeiLinear, "field 'yunFeiLinear'", LinearLayout.class);
    target.tishiText = Utils.findRequiredViewAsType(source, R.id.tishiText, "field 'tishiText'", TextView.class);
    target.zffpointText = Utils.findRequiredViewAsType(source, R.id.zffpointText, "field 'zffpointText'", TextView.class);
    target.xjzfImg = Utils.findRequiredViewAsType(source, R.id.xjzfImg, "field 'xjzfImg'", ImageView.class);
    // xjzfLinear, jfzfLinear, zfbzfLinear, jydzfLinear and wxzfLinear each get a listener. Their
    // images, texts and inner rows, such as xjzfImg, xjyeText and xjzfRadioLinear, are plain
    // fields that the activity updates itself.
    view = Utils.findRequiredView(source, R.id.xjzfLinear, "field 'xjzfLinear' and method 'onViewClicked'");
    target.xjzfLinear = Utils.castView(view, R.id.xjzfLinear, "field 'xjzfLinear'", LinearLayout.class);
    view2131297460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These plain fields within the xjzf group have no click handling of their own.
    target.dqyestrqstrText = Utils.findRequiredViewAsType(source, R.id.dqyestrqstrText, "field 'dqyestrqstrText'", TextView.class);
    target.xjyeText = Utils.findRequiredViewAsType(source, R.id.xjyeText, "field 'xjyeText'", TextView.class);
    target.xjNumLinear = Utils.findRequiredViewAsType(source, R.id.xjNumLinear, "field 'xjNumLinear'", LinearLayout.class);
    target.xjbzcText = Utils.findRequiredViewAsType(source, R.id.xjbzcText, "field 'xjbzcText'", TextView.class);
    target.xjzfRadioLinear = Utils.findRequiredViewAsType(source, R.id.xjzfRadioLinear, "field 'xjzfRadioLinear'", LinearLayout.class);
    target.jfzfImg = Utils.findRequiredViewAsType(source, R.id.jfzfImg, "field 'jfzfImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jfzfLinear, "field 'jfzfLinear' and method 'onViewClicked'");
    target.jfzfLinear = Utils.castView(view, R.id.jfzfLinear, "field 'jfzfLinear'", LinearLayout.class);
    view2131296766 = view;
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
    // zfbzfImg and zfbbzcText are bound before zfbzfLinear, unlike the xjzf and jfzf groups. The
    // order only changes which missing view is reported first; the resulting bindings are the
    // same.
    view = Utils.findRequiredView(source, R.id.zfbzfLinear, "field 'zfbzfLinear' and method 'onViewClicked'");
    target.zfbzfLinear = Utils.castView(view, R.id.zfbzfLinear, "field 'zfbzfLinear'", LinearLayout.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jydzfImg = Utils.findRequiredViewAsType(source, R.id.jydzfImg, "field 'jydzfImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jydzfLinear, "field 'jydzfLinear' and method 'onViewClicked'");
    target.jydzfLinear = Utils.castView(view, R.id.jydzfLinear, "field 'jydzfLinear'", LinearLayout.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // jydyeText and jydzfRadioLinear belong after the jydzfLinear listener and are plain fields.
    target.jydyeText = Utils.findRequiredViewAsType(source, R.id.jydyeText, "field 'jydyeText'", TextView.class);
    target.jydzfRadioLinear = Utils.findRequiredViewAsType(source, R.id.jydzfRadioLinear, "field 'jydzfRadioLinear'", LinearLayout.class);
    target.qianzhjText = Utils.findRequiredViewAsType(source, R.id.qianzhjText, "field 'qianzhjText'", TextView.class);
    target.qianzhjImg = Utils.findRequiredViewAsType(source, R.id.qianzhjImg, "field 'qianzhjImg'", ImageView.class);
    target.priceCurReplaceText = Utils.findRequiredViewAsType(source, R.id.priceCurReplaceText, "field 'priceCurReplaceText'", TextView.class);
    target.priceCurText = Utils.findRequiredViewAsType(source, R.id.priceCurText, "field 'priceCurText'", TextView.class);
    target.qianyjText = Utils.findRequiredViewAsType(source, R.id.qianyjText, "field 'qianyjText'", TextView.class);
    target.qianyjImg = Utils.findRequiredViewAsType(source, R.id.qianyjImg, "field 'qianyjImg'", ImageView.class);
    target.yjPriceCurText = Utils.findRequiredViewAsType(source, R.id.yjPriceCurText, "field 'yjPriceCurText'", TextView.class);
    // submitText is a TextView click source. castView rejects any layout view with that id that is
    // not a TextView or a subclass of one.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wenhaoLinear is bound only as a clickable row; no image or text inside it is bound.
    view = Utils.findRequiredView(source, R.id.wenhaoLinear, "field 'wenhaoLinear' and method 'onViewClicked'");
    target.wenhaoLinear = Utils.castView(view, R.id.wenhaoLinear, "field 'wenhaoLinear'", LinearLayout.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A lookup failure throws on the first missing view, so later fields such as these stay unset
    // when an earlier id is absent.
    target.goodsWholeLinear = Utils.findRequiredViewAsType(source, R.id.goodsWholeLinear, "field 'goodsWholeLinear'", LinearLayout.class);
    target.gmslWholeLinear = Utils.findRequiredViewAsType(source, R.id.gmslWholeLinear, "field 'gmslWholeLinear'", LinearLayout.class);
    target.yuanJiaLinear = Utils.findRequiredViewAsType(source, R.id.yuanJiaLinear, "field 'yuanJiaLinear'", LinearLayout.class);
    target.toLinear = Utils.findRequiredViewAsType(source, R.id.toLinear, "field 'toLinear'", LinearLayout.class);
    target.wxzfImg = Utils.findRequiredViewAsType(source, R.id.wxzfImg, "field 'wxzfImg'", ImageView.class);
    target.wxbzcText = Utils.findRequiredViewAsType(source, R.id.wxbzcText, "field 'wxbzcText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wxzfLinear, "field 'wxzfLinear' and method 'onViewClicked'");
    target.wxzfLinear = Utils.castView(view, R.id.wxzfLinear, "field 'wxzfLinear'", LinearLayout.class);
    // The last of the eleven listener views; all eleven viewNNN fields are now non-null.
    view2131297451 = view;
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
    // Copied to a local so that the field can be cleared first while the activity's fields are
    // still written through the local.
    SelectPayActivity target = this.target;
    // A second call sees null here and throws, so callers must limit unbind to one call per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step fails, a repeat call is still
    // rejected.
    this.target = null;

    // Nulling each bound field lets the activity drop its references to the views. Code that reads
    // these fields after unbind gets null.
    target.titleBar = null;
    target.toolBar = null;
    target.qxzdzText = null;
    target.addressSelectImg = null;
    target.selectLinear = null;
    target.nameText = null;
    target.phoneText = null;
    target.morenText = null;
    target.wholeAddressText = null;
    target.wholeLinear = null;
    target.toArrowImg = null;
    target.modifyImg = null;
    target.modifyLinear = null;
    target.wholeRela = null;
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
    target.zffpointText = null;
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
    target.wenhaoLinear = null;
    target.goodsWholeLinear = null;
    target.gmslWholeLinear = null;
    target.yuanJiaLinear = null;
    target.toLinear = null;
    target.wxzfImg = null;
    target.wxbzcText = null;
    target.wxzfLinear = null;

    // Each listener captured target, so removing it breaks the link from the view back to the
    // activity. These fields cannot be null here because the constructor either set all eleven or
    // threw before this object was returned.
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131297451.setOnClickListener(null);
    // Once this last listener is removed, neither the activity nor any of the eleven views is
    // referenced from this object.
    view2131297451 = null;
  }
}
