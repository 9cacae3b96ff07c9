/*
 * Binds twelve views of the cart layout to ShoppingCartFragment's fields and routes clicks on the
 * selectAllLinear and submitLinear rows to the fragment's onViewClicked. The constructor needs
 * every id to be present in source with the expected class. unbind may run only once, and it
 * undoes both the field assignments and the two click listeners.
 */
package com.zenbero.hsnew.ui.fragment;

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

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * The two clickable views are kept here, apart from the target's fields, so unbind can still
   * remove their listeners after nulling those fields.
   */
  private View selectAllLinearView;

  private View submitLinearView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.xjzfImg = Utils.findRequiredViewAsType(source, R.id.xjzfImg, "field 'xjzfImg'", ImageView.class);
    // This view is both a field and a click source, so it is found once as a plain View, kept for
    // the listener, and cast separately for the field.
    view = Utils.findRequiredView(source, R.id.selectAllLinear, "field 'selectAllLinear' and method 'onViewClicked'");
    target.selectAllLinear = Utils.castView(view, R.id.selectAllLinear, "field 'selectAllLinear'", LinearLayout.class);
    selectAllLinearView = view;
    // ButterKnife's debouncing listener ignores further clicks, on any debounced view, until the
    // main thread runs the re-enable it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qianyjText = Utils.findRequiredViewAsType(source, R.id.qianyjText, "field 'qianyjText'", TextView.class);
    target.qianyjImg = Utils.findRequiredViewAsType(source, R.id.qianyjImg, "field 'qianyjImg'", ImageView.class);
    target.sumPriceCurText = Utils.findRequiredViewAsType(source, R.id.sumPriceCurText, "field 'sumPriceCurText'", TextView.class);
    target.submitNumText = Utils.findRequiredViewAsType(source, R.id.submitNumText, "field 'submitNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitLinear, "field 'submitLinear' and method 'onViewClicked'");
    target.submitLinear = Utils.castView(view, R.id.submitLinear, "field 'submitLinear'", LinearLayout.class);
    submitLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same onViewClicked, so the fragment must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xjzfImg = null;
    target.selectAllLinear = null;
    target.qianyjText = null;
    target.qianyjImg = null;
    target.sumPriceCurText = null;
    target.submitNumText = null;
    target.submitLinear = null;
    target.recyclerView = null;
    target.problemView = null;
    target.refreshLayout = null;
    target.toolBar = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the fragment.
    selectAllLinearView.setOnClickListener(null);
    selectAllLinearView = null;
    submitLinearView.setOnClickListener(null);
    submitLinearView = null;
  }
}
