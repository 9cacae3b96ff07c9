/*
 * Binds SJOrderDetailActivity's view fields to views looked up by id under a root view, and sets
 * each field back to null in unbind. Each lookup names the field it fills, so a missing or
 * mistyped view fails at once with that field in the error. unbind detaches the activity first,
 * then clears the same fields, which keeps the binder from holding views after teardown. Adding a
 * bound field means adding its lookup in the constructor and its null assignment in unbind.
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
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SJOrderDetailActivity_ViewBinding implements Unbinder {
  private SJOrderDetailActivity target;

  @UiThread
  public SJOrderDetailActivity_ViewBinding(SJOrderDetailActivity target) {
    // With no explicit root, the lookup runs under the window's decor view, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SJOrderDetailActivity_ViewBinding(SJOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's class does not match, so the layout
    // must contain every one of these ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.pFImg = Utils.findRequiredViewAsType(source, R.id.pFImg, "field 'pFImg'", ImageView.class);
    target.indexFragShuiGuoItemRela = Utils.findRequiredViewAsType(source, R.id.indexFragShuiGuoItemRela, "field 'indexFragShuiGuoItemRela'", RelativeLayout.class);
    target.goodsTitleText = Utils.findRequiredViewAsType(source, R.id.goodsTitleText, "field 'goodsTitleText'", TextView.class);
    target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
    target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
    target.goodsPriceText = Utils.findRequiredViewAsType(source, R.id.goodsPriceText, "field 'goodsPriceText'", TextView.class);
    target.goodsNumText = Utils.findRequiredViewAsType(source, R.id.goodsNumText, "field 'goodsNumText'", TextView.class);
    target.orderhText = Utils.findRequiredViewAsType(source, R.id.orderhText, "field 'orderhText'", TextView.class);
    target.shrText = Utils.findRequiredViewAsType(source, R.id.shrText, "field 'shrText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.addressDetailText = Utils.findRequiredViewAsType(source, R.id.addressDetailText, "field 'addressDetailText'", TextView.class);
    target.personAddressDetailLinear = Utils.findRequiredViewAsType(source, R.id.personAddressDetailLinear, "field 'personAddressDetailLinear'", LinearLayout.class);
    target.xzkdText = Utils.findRequiredViewAsType(source, R.id.xzkdText, "field 'xzkdText'", TextView.class);
    target.fxrWholeLinear = Utils.findRequiredViewAsType(source, R.id.fxrWholeLinear, "field 'fxrWholeLinear'", LinearLayout.class);
    // kddhText is looked up as an EditText, unlike the other *Text fields, which are TextView, so
    // the layout view with this id must be an EditText or a subclass of it.
    target.kddhText = Utils.findRequiredViewAsType(source, R.id.kddhText, "field 'kddhText'", EditText.class);
    target.kddhWholeLinear = Utils.findRequiredViewAsType(source, R.id.kddhWholeLinear, "field 'kddhWholeLinear'", LinearLayout.class);
    target.lxdhText = Utils.findRequiredViewAsType(source, R.id.lxdhText, "field 'lxdhText'", TextView.class);
    target.lxdhWholeLinear = Utils.findRequiredViewAsType(source, R.id.lxdhWholeLinear, "field 'lxdhWholeLinear'", LinearLayout.class);
    target.qushText = Utils.findRequiredViewAsType(source, R.id.qushText, "field 'qushText'", TextView.class);
    target.xzkdReplaText = Utils.findRequiredViewAsType(source, R.id.xzkdReplaText, "field 'xzkdReplaText'", TextView.class);
    // The refreshLayout field is bound as SmartRefreshLayout; any other view type under this id
    // throws here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ckwlText = Utils.findRequiredViewAsType(source, R.id.ckwlText, "field 'ckwlText'", TextView.class);
    target.xiadatimeText = Utils.findRequiredViewAsType(source, R.id.xiadatimeText, "field 'xiadatimeText'", TextView.class);
    target.orderJSJEText = Utils.findRequiredViewAsType(source, R.id.orderJSJEText, "field 'orderJSJEText'", TextView.class);
    target.orderWDSKZHText = Utils.findRequiredViewAsType(source, R.id.orderWDSKZHText, "field 'orderWDSKZHText'", TextView.class);
    target.orderJSZTText = Utils.findRequiredViewAsType(source, R.id.orderJSZTText, "field 'orderJSZTText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SJOrderDetailActivity target = this.target;
    // Guards against a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binder stops referring to the activity even
    // though the local copy is still used below.
    this.target = null;

    // Each field bound in the constructor is set to null in the same order; a field added there
    // must also be cleared here.
    target.titleBar = null;
    target.toolBar = null;
    target.goodsImg = null;
    target.pFImg = null;
    target.indexFragShuiGuoItemRela = null;
    target.goodsTitleText = null;
    target.qianText = null;
    target.qianImg = null;
    target.goodsPriceText = null;
    target.goodsNumText = null;
    target.orderhText = null;
    target.shrText = null;
    target.phoneText = null;
    target.addressText = null;
    target.addressDetailText = null;
    target.personAddressDetailLinear = null;
    target.xzkdText = null;
    target.fxrWholeLinear = null;
    target.kddhText = null;
    target.kddhWholeLinear = null;
    target.lxdhText = null;
    target.lxdhWholeLinear = null;
    target.qushText = null;
    target.xzkdReplaText = null;
    target.refreshLayout = null;
    target.ckwlText = null;
    target.xiadatimeText = null;
    target.orderJSJEText = null;
    target.orderWDSKZHText = null;
    target.orderJSZTText = null;
  }
}
