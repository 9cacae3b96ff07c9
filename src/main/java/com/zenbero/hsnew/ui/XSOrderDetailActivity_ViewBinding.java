/*
 * Connects XSOrderDetailActivity's view fields to the views of its layout, and clears them again.
 * The constructors look up each id in the source view, which is the window's decor view by
 * default, and assign the result after checking its type with Utils.findRequiredViewAsType. unbind
 * nulls every bound field and the stored target, so each binding can be unbound only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class XSOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there; a null target is how a second unbind call is
   * detected.
   */
  private XSOrderDetailActivity target;

  @UiThread
  public XSOrderDetailActivity_ViewBinding(XSOrderDetailActivity target) {
    // Searches the whole window, so setContentView must already have run; onCreate calls it before
    // ButterKnife.bind for that reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XSOrderDetailActivity_ViewBinding(XSOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or holds a different view type,
    // so a layout change that drops one of these ids fails at bind time rather than at a later
    // setText.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tcTimeText = Utils.findRequiredViewAsType(source, R.id.tcTimeText, "field 'tcTimeText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.phoneNumText = Utils.findRequiredViewAsType(source, R.id.phoneNumText, "field 'phoneNumText'", TextView.class);
    target.idCardText = Utils.findRequiredViewAsType(source, R.id.idCardText, "field 'idCardText'", TextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.orderNumText, "field 'orderNumText'", TextView.class);
    target.carTypeText = Utils.findRequiredViewAsType(source, R.id.carTypeText, "field 'carTypeText'", TextView.class);
    target.carNumText = Utils.findRequiredViewAsType(source, R.id.carNumText, "field 'carNumText'", TextView.class);
    target.vinmText = Utils.findRequiredViewAsType(source, R.id.vinmText, "field 'vinmText'", TextView.class);
    target.cjmdText = Utils.findRequiredViewAsType(source, R.id.cjmdText, "field 'cjmdText'", TextView.class);
    target.cjddzText = Utils.findRequiredViewAsType(source, R.id.cjddzText, "field 'cjddzText'", TextView.class);
    target.wdsrNumText = Utils.findRequiredViewAsType(source, R.id.wdsrNumText, "field 'wdsrNumText'", TextView.class);
    target.wdsrText = Utils.findRequiredViewAsType(source, R.id.wdsrText, "field 'wdsrText'", TextView.class);
    target.isDYLinear = Utils.findRequiredViewAsType(source, R.id.isDYLinear, "field 'isDYLinear'", LinearLayout.class);
    target.xsgsNumText = Utils.findRequiredViewAsType(source, R.id.xsgsNumText, "field 'xsgsNumText'", TextView.class);
    target.xstcNumText = Utils.findRequiredViewAsType(source, R.id.xstcNumText, "field 'xstcNumText'", TextView.class);
    target.isDZLinear = Utils.findRequiredViewAsType(source, R.id.isDZLinear, "field 'isDZLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XSOrderDetailActivity target = this.target;
    // A second unbind on the same binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so activity code must not touch these views
    // after unbind.
    target.titleBar = null;
    target.tcTimeText = null;
    target.nameText = null;
    target.phoneNumText = null;
    target.idCardText = null;
    target.orderNumText = null;
    target.carTypeText = null;
    target.carNumText = null;
    target.vinmText = null;
    target.cjmdText = null;
    target.cjddzText = null;
    target.wdsrNumText = null;
    target.wdsrText = null;
    target.isDYLinear = null;
    target.xsgsNumText = null;
    target.xstcNumText = null;
    target.isDZLinear = null;
  }
}
