/*
 * Binds CKCanBuyGoodsListActivity's views and clicks for ButterKnife. Each required view is found
 * by id under the root and stored in the activity's fields. pjstoreSearchEditText, clearImg and
 * submitText all forward clicks to the one target.onViewClicked, which has to dispatch on the
 * clicked view. The three clickable views are also kept here so unbind can clear their listeners
 * after nulling the activity's fields. Calling unbind twice throws IllegalStateException.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class CKCanBuyGoodsListActivity_ViewBinding implements Unbinder {
  private CKCanBuyGoodsListActivity target;

  /**
   * Held so unbind can detach its listener. The view is cast to TextView, so any TextView
   * subclass, EditText included, fits this id.
   */
  private View pjstoreSearchEditTextView;

  private View clearImgView;

  private View submitTextView;

  @UiThread
  public CKCanBuyGoodsListActivity_ViewBinding(CKCanBuyGoodsListActivity target) {
    // Searches the window's decor view, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CKCanBuyGoodsListActivity_ViewBinding(final CKCanBuyGoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // The search view is looked up once, cast into the field and given a click listener. A missing
    // view, or one that is not a TextView, raises an exception naming the field.
    view = Utils.findRequiredView(source, R.id.pjstoreSearchEditText, "field 'pjstoreSearchEditText' and method 'onViewClicked'");
    target.pjstoreSearchEditText = Utils.castView(view, R.id.pjstoreSearchEditText, "field 'pjstoreSearchEditText'", TextView.class);
    pjstoreSearchEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    // Debounced like the other listeners: a repeat click in the same main-thread cycle is dropped
    // before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pjstoreTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.pjstoreTopSearchLinear, "field 'pjstoreTopSearchLinear'", LinearLayout.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancelText, "field 'cancelText'", TextView.class);
    target.pjstoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pjstoreRecyclerView, "field 'pjstoreRecyclerView'", RecyclerView.class);
    target.pjstoreTwink = Utils.findRequiredViewAsType(source, R.id.pjstoreTwink, "field 'pjstoreTwink'", SmartRefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.searchWholeLinear = Utils.findRequiredViewAsType(source, R.id.searchWholeLinear, "field 'searchWholeLinear'", LinearLayout.class);
    target.yxzNumGoodsText = Utils.findRequiredViewAsType(source, R.id.yxzNumGoodsText, "field 'yxzNumGoodsText'", TextView.class);
    // submitText has no field in the activity and is reachable only through submitTextView.
    view = Utils.findRequiredView(source, R.id.submitText, "method 'onViewClicked'");
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CKCanBuyGoodsListActivity target = this.target;
    // Guard so a second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pjstoreSearchEditText = null;
    target.clearImg = null;
    target.pjstoreTopSearchLinear = null;
    target.cancelText = null;
    target.pjstoreRecyclerView = null;
    target.pjstoreTwink = null;
    target.problemView = null;
    target.toolBar = null;
    target.searchWholeLinear = null;
    target.yxzNumGoodsText = null;

    // Detaching the listeners removes the last path from these views back to the activity through
    // the captured target.
    pjstoreSearchEditTextView.setOnClickListener(null);
    pjstoreSearchEditTextView = null;
    clearImgView.setOnClickListener(null);
    clearImgView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
