/*
 * Binds the views of OrderDetailActivity's layout into that activity's fields. Taps on both the
 * submit view and the wlgzLinear view go to one onViewClicked method. Each view is found by
 * resource id under a root view, and a missing id or wrong view type aborts the binding. unbind
 * nulls every bound field, detaches both click listeners, and may run only once per binding.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that owns the bound fields. unbind nulls this, and the guard there uses that null
   * to reject a repeat call.
   */
  private OrderDetailActivity target;

  /**
   * Holds the submit view so its listener can be removed in unbind after target.submitText is
   * cleared.
   */
  private View view2131297259;

  /**
   * Holds the wlgzLinear view for the same reason, because target.wlgzLinear is also nulled before
   * the listeners are detached.
   */
  private View view2131297433;

  /**
   * Looks views up under the decor view, so setContentView must already have run, or the title_bar
   * lookup throws.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Bindings are made in order. If a lookup throws, earlier fields stay assigned, and the
   * wlgzLinear listener is never attached if the failure comes before it.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing under source or the view is not of the named
    // class. The quoted string appears only in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsTitleText = Utils.findRequiredViewAsType(source, R.id.goodsTitleText, "field 'goodsTitleText'", TextView.class);
    target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
    target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
    target.goodsPriceText = Utils.findRequiredViewAsType(source, R.id.goodsPriceText, "field 'goodsPriceText'", TextView.class);
    target.sumNumText = Utils.findRequiredViewAsType(source, R.id.sumNumText, "field 'sumNumText'", TextView.class);
    target.zffsDetailText = Utils.findRequiredViewAsType(source, R.id.zffsDetailText, "field 'zffsDetailText'", TextView.class);
    target.hbyhqDetailText = Utils.findRequiredViewAsType(source, R.id.hbyhqDetailText, "field 'hbyhqDetailText'", TextView.class);
    target.selecthbyhqLinear = Utils.findRequiredViewAsType(source, R.id.selecthbyhqLinear, "field 'selecthbyhqLinear'", LinearLayout.class);
    target.tjbzEditText = Utils.findRequiredViewAsType(source, R.id.tjbzEditText, "field 'tjbzEditText'", EditText.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.selectAddressLinear = Utils.findRequiredViewAsType(source, R.id.selectAddressLinear, "field 'selectAddressLinear'", LinearLayout.class);
    target.addressDetailText = Utils.findRequiredViewAsType(source, R.id.addressDetailText, "field 'addressDetailText'", TextView.class);
    target.personAddressDetailLinear = Utils.findRequiredViewAsType(source, R.id.personAddressDetailLinear, "field 'personAddressDetailLinear'", LinearLayout.class);
    target.qianzhjText = Utils.findRequiredViewAsType(source, R.id.qianzhjText, "field 'qianzhjText'", TextView.class);
    target.qianzhjImg = Utils.findRequiredViewAsType(source, R.id.qianzhjImg, "field 'qianzhjImg'", ImageView.class);
    target.priceCurText = Utils.findRequiredViewAsType(source, R.id.priceCurText, "field 'priceCurText'", TextView.class);
    target.qianyjText = Utils.findRequiredViewAsType(source, R.id.qianyjText, "field 'qianyjText'", TextView.class);
    target.qianyjImg = Utils.findRequiredViewAsType(source, R.id.qianyjImg, "field 'qianyjImg'", ImageView.class);
    target.yjPriceCurText = Utils.findRequiredViewAsType(source, R.id.yjPriceCurText, "field 'yjPriceCurText'", TextView.class);
    // Found untyped so the one view can fill submitText and also receive a listener.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131297259 = view;
    // Debounced, so a second tap that arrives before the UI thread runs the reset is dropped and
    // onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.wlgsText = Utils.findRequiredViewAsType(source, R.id.wlgsText, "field 'wlgsText'", TextView.class);
    target.wldhText = Utils.findRequiredViewAsType(source, R.id.wldhText, "field 'wldhText'", TextView.class);
    target.wlgzImg = Utils.findRequiredViewAsType(source, R.id.wlgzImg, "field 'wlgzImg'", ImageView.class);
    // Same pattern as submitText. Both listeners call the same onViewClicked, so the activity must
    // tell the two apart from the view passed to it.
    view = Utils.findRequiredView(source, R.id.wlgzLinear, "field 'wlgzLinear' and method 'onViewClicked'");
    target.wlgzLinear = Utils.castView(view, R.id.wlgzLinear, "field 'wlgzLinear'", LinearLayout.class);
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The view that was tapped is passed straight through. A tap on wlgzLinear arrives with
        // that view, not with submitText.
        target.onViewClicked(clickedView);
      }
    });
    target.wlgzRecyclerView = Utils.findRequiredViewAsType(source, R.id.wlgzRecyclerView, "field 'wlgzRecyclerView'", RecyclerView.class);
    target.wuWholeLinear = Utils.findRequiredViewAsType(source, R.id.wuWholeLinear, "field 'wuWholeLinear'", LinearLayout.class);
  }

  /**
   * Call this at most once. Afterwards every field bound above is null on the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind finds target null and throws rather than detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the guard rejects any later call even if a step below throws.
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.goodsImg = null;
    target.goodsTitleText = null;
    target.qianText = null;
    target.qianImg = null;
    target.goodsPriceText = null;
    target.sumNumText = null;
    target.zffsDetailText = null;
    target.hbyhqDetailText = null;
    target.selecthbyhqLinear = null;
    target.tjbzEditText = null;
    target.addressText = null;
    target.selectAddressLinear = null;
    target.addressDetailText = null;
    target.personAddressDetailLinear = null;
    target.qianzhjText = null;
    target.qianzhjImg = null;
    target.priceCurText = null;
    target.qianyjText = null;
    target.qianyjImg = null;
    target.yjPriceCurText = null;
    target.submitText = null;
    target.wlgsText = null;
    target.wldhText = null;
    target.wlgzImg = null;
    target.wlgzLinear = null;
    target.wlgzRecyclerView = null;
    target.wuWholeLinear = null;

    // Detaching both listeners removes each view's reference, through its anonymous listener, to
    // the activity.
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
  }
}
