/*
 * Wires SendDyActivity's annotated view fields and click handlers to the inflated layout, and
 * clears them again. The constructor looks up each required view by id, casts it, and assigns it
 * to the activity. The two clickable views are kept so unbind can detach their listeners after
 * nulling every field.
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

public class SendDyActivity_ViewBinding implements Unbinder {
  private SendDyActivity target;

  private View cancelTextView;
  private View fbTextView;

  @UiThread
  public SendDyActivity_ViewBinding(SendDyActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDyActivity_ViewBinding(final SendDyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", TextView.class);
    cancelTextView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked, which
    // helps avoid double publishing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbText, "field 'fbText' and method 'onViewClicked'");
    target.fbText = Utils.castView(view, R.id.fbText, "field 'fbText'", TextView.class);
    fbTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.thinkEditText = Utils.findRequiredViewAsType(source, R.id.thinkEditText, "field 'thinkEditText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsImgLinear = Utils.findRequiredViewAsType(source, R.id.goodsImgLinear, "field 'goodsImgLinear'", LinearLayout.class);
    target.pFImg = Utils.findRequiredViewAsType(source, R.id.pFImg, "field 'pFImg'", ImageView.class);
    target.goodsRela = Utils.findRequiredViewAsType(source, R.id.goodsRela, "field 'goodsRela'", RelativeLayout.class);
    target.goodsTitleText = Utils.findRequiredViewAsType(source, R.id.goodsTitleText, "field 'goodsTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDyActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelText = null;
    target.fbText = null;
    target.thinkEditText = null;
    target.recyclerView = null;
    target.toolBar = null;
    target.goodsImg = null;
    target.goodsImgLinear = null;
    target.pFImg = null;
    target.goodsRela = null;
    target.goodsTitleText = null;

    // The listeners are detached after the fields are cleared, so the views no longer hold
    // references back to the activity.
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
    fbTextView.setOnClickListener(null);
    fbTextView = null;
  }
}
