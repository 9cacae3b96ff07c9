/*
 * Binds a BuyCarPayActivity to its layout. The constructor resolves every required view by id into
 * the activity's fields. For nine of those views it also attaches a debounced listener that
 * forwards clicks to the activity's single onViewClicked, and it keeps a private reference to each
 * of the nine so they can be detached later. unbind reverses both steps: it nulls every activity
 * field, then removes the nine listeners through the saved references. The layout must be in place
 * before construction, and each binding can be unbound once.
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

public class BuyCarPayActivity_ViewBinding implements Unbinder {
  private BuyCarPayActivity target;

  /**
   * Each Ref field mirrors one clickable view and exists only for unbind. Adding a clickable view
   * means adding a field here, a lookup with a listener in the constructor, and a matching detach
   * line in unbind.
   */
  private View wholeRelaRef;
  private View selecthbyhqLinearRef;
  private View xjzfLinearRef;
  private View jfzfLinearRef;
  private View zfbzfLinearRef;
  private View jydzfLinearRef;
  private View submitTextRef;
  private View wenhaoLinearRef;
  private View wxzfLinearRef;

  @UiThread
  public BuyCarPayActivity_ViewBinding(BuyCarPayActivity target) {
    // The one-argument form searches the window's decor view, so it depends on the layout having
    // been set on the activity first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarPayActivity_ViewBinding(final BuyCarPayActivity target, View source) {
    // Stored so unbind can check whether it has already run and can find the activity whose fields
    // it must clear.
    this.target = target;

    // Any id missing from the layout, or any view of the wrong class, throws during construction
    // with a message naming the field. None of these fields can therefore be left null after a
    // successful bind.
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
    // modifyLinear is declared as a RelativeLayout despite its name, so the layout's widget for
    // this id must be a RelativeLayout or the check fails.
    target.modifyLinear = Utils.findRequiredViewAsType(source, R.id.modifyLinear, "field 'modifyLinear'", RelativeLayout.class);
    View view;
    // Clickable views use one findRequiredView call followed by castView. The uncast View is what
    // gets the listener and is saved in the Ref field.
    view = Utils.findRequiredView(source, R.id.wholeRela, "field 'wholeRela' and method 'onViewClicked'");
    target.wholeRela = Utils.castView(view, R.id.wholeRela, "field 'wholeRela'", RelativeLayout.class);
    wholeRelaRef = view;
    // The anonymous listener captures the final target parameter, so it stays tied to this
    // activity even after unbind has cleared this.target, until the listener itself is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsTitleText = Utils.findRequiredViewAsType(source, R.id.goodsTitleText, "field 'goodsTitleText'", TextView.class);
    target.goodsNumText = Utils.findRequiredViewAsType(source, R.id.goodsNumText, "field 'goodsNumText'", TextView.class);
    target.qianyjText = Utils.findRequiredViewAsType(source, R.id.qianyjText, "field 'qianyjText'", TextView.class);
    target.qianyjImg = Utils.findRequiredViewAsType(source, R.id.qianyjImg, "field 'qianyjImg'", ImageView.class);
    target.yjPriceCurText = Utils.findRequiredViewAsType(source, R.id.yjPriceCurText, "field 'yjPriceCurText'", TextView.class);
    target.hbyhqDetailText = Utils.findRequiredViewAsType(source, R.id.hbyhqDetailText, "field 'hbyhqDetailText'", TextView.class);
    // Same pattern as wholeRela: the field, the Ref and the listener all refer to one view
    // instance.
    view = Utils.findRequiredView(source, R.id.selecthbyhqLinear, "field 'selecthbyhqLinear' and method 'onViewClicked'");
    target.selecthbyhqLinear = Utils.castView(view, R.id.selecthbyhqLinear, "field 'selecthbyhqLinear'", LinearLayout.class);
    selecthbyhqLinearRef = view;
    // Every clickable view forwards to the same onViewClicked, so the handler must switch on the
    // passed view. A new clickable view needs a branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tjbzEditText is the only editable input bound here. Its field type is EditText, so the
    // layout must use an EditText or a subclass of it.
    target.tjbzEditText = Utils.findRequiredViewAsType(source, R.id.tjbzEditText, "field 'tjbzEditText'", EditText.class);
    target.yfmanText = Utils.findRequiredViewAsType(source, R.id.yfmanText, "field 'yfmanText'", TextView.class);
    target.yunfeiPriceText = Utils.findRequiredViewAsType(source, R.id.yunfeiPriceText, "field 'yunfeiPriceText'", TextView.class);
    target.yunFeiLinear = Utils.findRequiredViewAsType(source, R.id.yunFeiLinear, "field 'yunFeiLinear'", LinearLayout.class);
    target.tishiText = Utils.findRequiredViewAsType(source, R.id.tishiText, "field 'tishiText'", TextView.class);
    target.xjzfImg = Utils.findRequiredViewAsType(source, R.id.xjzfImg, "field 'xjzfImg'", ImageView.class);
    // The xjzf, jfzf, zfbzf, jydzf and wxzf rows are bound the same way, each with its own Ref
    // field and listener.
    view = Utils.findRequiredView(source, R.id.xjzfLinear, "field 'xjzfLinear' and method 'onViewClicked'");
    target.xjzfLinear = Utils.castView(view, R.id.xjzfLinear, "field 'xjzfLinear'", LinearLayout.class);
    xjzfLinearRef = view;
    // Debouncing drops a click that follows another too quickly, so a fast double tap on one row
    // reaches onViewClicked once.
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
    // Lookups run in the order written, so a missing id makes construction throw at that point and
    // leave the remaining fields unassigned.
    view = Utils.findRequiredView(source, R.id.jfzfLinear, "field 'jfzfLinear' and method 'onViewClicked'");
    target.jfzfLinear = Utils.castView(view, R.id.jfzfLinear, "field 'jfzfLinear'", LinearLayout.class);
    jfzfLinearRef = view;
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
    // Plain lookups and clickable ones are interleaved, but each lookup is independent, so
    // reordering them does not change the result of a successful bind.
    view = Utils.findRequiredView(source, R.id.zfbzfLinear, "field 'zfbzfLinear' and method 'onViewClicked'");
    target.zfbzfLinear = Utils.castView(view, R.id.zfbzfLinear, "field 'zfbzfLinear'", LinearLayout.class);
    zfbzfLinearRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jydzfImg = Utils.findRequiredViewAsType(source, R.id.jydzfImg, "field 'jydzfImg'", ImageView.class);
    // Like the other rows, this listener is stored only through jydzfLinearRef, so unbind can
    // detach it after the activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.jydzfLinear, "field 'jydzfLinear' and method 'onViewClicked'");
    target.jydzfLinear = Utils.castView(view, R.id.jydzfLinear, "field 'jydzfLinear'", LinearLayout.class);
    jydzfLinearRef = view;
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
    target.priceCurText = Utils.findRequiredViewAsType(source, R.id.priceCurText, "field 'priceCurText'", TextView.class);
    target.priceCurReplaceText = Utils.findRequiredViewAsType(source, R.id.priceCurReplaceText, "field 'priceCurReplaceText'", TextView.class);
    // submitText is the eighth of the nine clickable views. The count of listeners attached here
    // must equal the count detached in unbind.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextRef = view;
    // A fast double tap on submitText reaches onViewClicked once because of the debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zffpointText = Utils.findRequiredViewAsType(source, R.id.zffpointText, "field 'zffpointText'", TextView.class);
    // wenhaoLinear is clickable and shares the onViewClicked handler with the other rows.
    view = Utils.findRequiredView(source, R.id.wenhaoLinear, "field 'wenhaoLinear' and method 'onViewClicked'");
    target.wenhaoLinear = Utils.castView(view, R.id.wenhaoLinear, "field 'wenhaoLinear'", LinearLayout.class);
    wenhaoLinearRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxzfImg = Utils.findRequiredViewAsType(source, R.id.wxzfImg, "field 'wxzfImg'", ImageView.class);
    target.wxbzcText = Utils.findRequiredViewAsType(source, R.id.wxbzcText, "field 'wxbzcText'", TextView.class);
    // The ninth and last clickable view. wxzfImg and wxbzcText, bound just above, are plain fields
    // without listeners.
    view = Utils.findRequiredView(source, R.id.wxzfLinear, "field 'wxzfLinear' and method 'onViewClicked'");
    target.wxzfLinear = Utils.castView(view, R.id.wxzfLinear, "field 'wxzfLinear'", LinearLayout.class);
    wxzfLinearRef = view;
    // After this listener is attached, all nine Ref fields are non-null, which unbind relies on
    // because it dereferences them without checks.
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
    // Copies the field into a local so it can be nulled at once while the activity's fields are
    // still cleared through the local.
    BuyCarPayActivity target = this.target;
    // A second call finds this.target null and throws, so the Ref fields below are never
    // dereferenced again after they have been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to the constructor and
    // missed here keeps its view referenced after unbind.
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
    target.goodsTitleText = null;
    target.goodsNumText = null;
    target.qianyjText = null;
    target.qianyjImg = null;
    target.yjPriceCurText = null;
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
    target.priceCurText = null;
    target.priceCurReplaceText = null;
    target.submitText = null;
    target.zffpointText = null;
    target.wenhaoLinear = null;
    target.wxzfImg = null;
    target.wxbzcText = null;
    target.wxzfLinear = null;

    // The Ref fields still point at the views even though the activity's fields are already null,
    // so the listeners can be removed here. Without this, each view's listener would keep the
    // activity reachable.
    wholeRelaRef.setOnClickListener(null);
    wholeRelaRef = null;
    selecthbyhqLinearRef.setOnClickListener(null);
    selecthbyhqLinearRef = null;
    xjzfLinearRef.setOnClickListener(null);
    xjzfLinearRef = null;
    jfzfLinearRef.setOnClickListener(null);
    jfzfLinearRef = null;
    zfbzfLinearRef.setOnClickListener(null);
    zfbzfLinearRef = null;
    jydzfLinearRef.setOnClickListener(null);
    jydzfLinearRef = null;
    submitTextRef.setOnClickListener(null);
    submitTextRef = null;
    wenhaoLinearRef.setOnClickListener(null);
    wenhaoLinearRef = null;
    // All nine listeners are detached in the same order they were attached. Each Ref is nulled
    // right after its listener is removed.
    wxzfLinearRef.setOnClickListener(null);
    wxzfLinearRef = null;
  }
}
