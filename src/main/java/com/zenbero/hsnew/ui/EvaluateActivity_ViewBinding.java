/*
 * Binds EvaluateActivity's five view fields and routes clicks on cancelText and fbText to its
 * onViewClicked. It keeps those two views so that unbind can detach their listeners.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  private View cancelTextClickView;
  private View fbTextClickView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    // The view is fetched once and used both to fill the field and to attach the listener;
    // castView fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", TextView.class);
    cancelTextClickView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly; both buttons share
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbText, "field 'fbText' and method 'onViewClicked'");
    target.fbText = Utils.castView(view, R.id.fbText, "field 'fbText'", TextView.class);
    fbTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.thinkEditText = Utils.findRequiredViewAsType(source, R.id.thinkEditText, "field 'thinkEditText'", EditText.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.cancelText = null;
    target.fbText = null;
    target.thinkEditText = null;
    target.rec = null;

    // Clearing the listeners stops clicks from reaching the activity after unbind; the view
    // references are then dropped.
    cancelTextClickView.setOnClickListener(null);
    cancelTextClickView = null;
    fbTextClickView.setOnClickListener(null);
    fbTextClickView = null;
  }
}
