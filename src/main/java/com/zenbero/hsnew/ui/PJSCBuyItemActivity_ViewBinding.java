/*
 * Connects PJSCBuyItemActivity's @BindView fields to views in a layout and wires the clear icon's
 * click to onViewClicked. The constructor looks each view up by id under source, failing with an
 * exception that names the field when an id is absent, and casts it to the field's type. unbind
 * reverses this by nulling every field and detaching the click listener.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.twopai.baselibrary.refreshlayout.RefreshLayout;

public class PJSCBuyItemActivity_ViewBinding implements Unbinder {
  private PJSCBuyItemActivity target;

  /**
   * Kept so unbind can remove the click listener set below.
   */
  private View clearImgView;

  @UiThread
  public PJSCBuyItemActivity_ViewBinding(PJSCBuyItemActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PJSCBuyItemActivity_ViewBinding(final PJSCBuyItemActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.pjstoreSearchEditText = Utils.findRequiredViewAsType(source, R.id.pjstoreSearchEditText, "field 'pjstoreSearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pjstoreTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.pjstoreTopSearchLinear, "field 'pjstoreTopSearchLinear'", LinearLayout.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancelText, "field 'cancelText'", TextView.class);
    target.pjstoreLBRecyclerView = Utils.findRequiredViewAsType(source, R.id.pjstoreLBRecyclerView, "field 'pjstoreLBRecyclerView'", RecyclerView.class);
    target.pjstoreLBTwink = Utils.findRequiredViewAsType(source, R.id.pjstoreLBTwink, "field 'pjstoreLBTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PJSCBuyItemActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.pjstoreSearchEditText = null;
    target.clearImg = null;
    target.pjstoreTopSearchLinear = null;
    target.cancelText = null;
    target.pjstoreLBRecyclerView = null;
    target.pjstoreLBTwink = null;
    target.problemView = null;

    clearImgView.setOnClickListener(null);
    clearImgView = null;
  }
}
