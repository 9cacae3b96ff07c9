/*
 * Binds the ad screen's skip label and image to GuangGaoActivity fields and routes taps on both to
 * onViewClicked, which tells them apart by view id. Each clickable view is also kept here so
 * unbind can detach its listener, and unbind may run only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class GuangGaoActivity_ViewBinding implements Unbinder {
  private GuangGaoActivity target;

  private View view2131297298;

  private View view2131296649;

  @UiThread
  public GuangGaoActivity_ViewBinding(GuangGaoActivity target) {
    // Searches the whole window, so setContentView must have run first, as onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuangGaoActivity_ViewBinding(final GuangGaoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the view is kept untyped for the listener and cast for the
    // TextView field.
    view = Utils.findRequiredView(source, R.id.tgggText, "field 'tgggText' and method 'onViewClicked'");
    target.tgggText = Utils.castView(view, R.id.tgggText, "field 'tgggText'", TextView.class);
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanggaoImg, "field 'guanggaoImg' and method 'onViewClicked'");
    target.guanggaoImg = Utils.castView(view, R.id.guanggaoImg, "field 'guanggaoImg'", ImageView.class);
    view2131296649 = view;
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
    GuangGaoActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tgggText = null;
    target.guanggaoImg = null;

    // Clearing the listeners releases the anonymous listeners, which capture target.
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
  }
}
