/*
 * Wires a BuyCarActivity to its layout. It fills twelve activity fields with required views and
 * routes clicks on selectAllLinear and submitLinear through debounced listeners to the activity's
 * single onViewClicked. The two clickable views are also kept in this object, so unbind can still
 * reach them after it has nulled the activity's fields. Binding must happen after the layout is
 * inflated, and unbind is a one-time teardown that throws if it is repeated.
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
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;

public class BuyCarActivity_ViewBinding implements Unbinder {
  private BuyCarActivity target;

  /**
   * References owned by this binding for listener removal. They stay set between the constructor
   * and unbind, and unbind dereferences them without a null check.
   */
  private View selectAllLinearRef;
  private View submitLinearRef;

  @UiThread
  public BuyCarActivity_ViewBinding(BuyCarActivity target) {
    // Uses the decor view as the root for every lookup, so calling this before the layout is set
    // fails on the first required view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarActivity_ViewBinding(final BuyCarActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time with a message naming the field if the id is absent or the
    // view's class does not match. The layout therefore must contain all these ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    // The declared classes must match the layout's widgets, so replacing WrapRecyclerView or
    // SmartRefreshLayout in the layout with other widgets makes the cast check throw here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
    target.xjzfImg = Utils.findRequiredViewAsType(source, R.id.xjzfImg, "field 'xjzfImg'", ImageView.class);
    View view;
    // The field and the listener share this one lookup, so the view stored in the activity is the
    // same instance that receives clicks.
    view = Utils.findRequiredView(source, R.id.selectAllLinear, "field 'selectAllLinear' and method 'onViewClicked'");
    target.selectAllLinear = Utils.castView(view, R.id.selectAllLinear, "field 'selectAllLinear'", LinearLayout.class);
    selectAllLinearRef = view;
    // The debounced listener drops a click that follows another too quickly, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qianyjText = Utils.findRequiredViewAsType(source, R.id.qianyjText, "field 'qianyjText'", TextView.class);
    target.qianyjImg = Utils.findRequiredViewAsType(source, R.id.qianyjImg, "field 'qianyjImg'", ImageView.class);
    target.sumPriceCurText = Utils.findRequiredViewAsType(source, R.id.sumPriceCurText, "field 'sumPriceCurText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitLinear, "field 'submitLinear' and method 'onViewClicked'");
    target.submitLinear = Utils.castView(view, R.id.submitLinear, "field 'submitLinear'", LinearLayout.class);
    submitLinearRef = view;
    // Same handler as selectAllLinear, so onViewClicked has to branch on the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submitNumText = Utils.findRequiredViewAsType(source, R.id.submitNumText, "field 'submitNumText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarActivity target = this.target;
    // this.target is nulled on the first call, so calling unbind twice throws
    // IllegalStateException rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.problemView = null;
    target.xjzfImg = null;
    target.selectAllLinear = null;
    target.qianyjText = null;
    target.qianyjImg = null;
    target.sumPriceCurText = null;
    target.submitLinear = null;
    target.submitNumText = null;

    // Without these calls, the listeners would keep the captured activity reachable through the
    // views.
    selectAllLinearRef.setOnClickListener(null);
    selectAllLinearRef = null;
    submitLinearRef.setOnClickListener(null);
    submitLinearRef = null;
  }
}
