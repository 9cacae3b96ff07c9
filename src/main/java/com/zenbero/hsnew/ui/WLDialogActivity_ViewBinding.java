/*
 * Assigns WLDialogActivity's annotated fields from views found by id and forwards clicks on
 * wlgzLinear to onViewClicked; unbind undoes both. Each lookup throws if the id is missing or the
 * view has another type, so the layout must hold all seven views.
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

public class WLDialogActivity_ViewBinding implements Unbinder {
  private WLDialogActivity target;

  private View wlgzView;

  @UiThread
  public WLDialogActivity_ViewBinding(WLDialogActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WLDialogActivity_ViewBinding(final WLDialogActivity target, View source) {
    this.target = target;

    View view;
    target.wlgsText = Utils.findRequiredViewAsType(source, R.id.wlgsText, "field 'wlgsText'", TextView.class);
    target.wldhText = Utils.findRequiredViewAsType(source, R.id.wldhText, "field 'wldhText'", TextView.class);
    target.wlgzImg = Utils.findRequiredViewAsType(source, R.id.wlgzImg, "field 'wlgzImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wlgzLinear, "field 'wlgzLinear' and method 'onViewClicked'");
    target.wlgzLinear = Utils.castView(view, R.id.wlgzLinear, "field 'wlgzLinear'", LinearLayout.class);
    // Kept so that unbind can remove the listener after the target fields are cleared.
    wlgzView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // toggles the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wlgzRecyclerView = Utils.findRequiredViewAsType(source, R.id.wlgzRecyclerView, "field 'wlgzRecyclerView'", RecyclerView.class);
    target.wuWholeLinear = Utils.findRequiredViewAsType(source, R.id.wuWholeLinear, "field 'wuWholeLinear'", LinearLayout.class);
    target.wholeRela = Utils.findRequiredViewAsType(source, R.id.wholeRela, "field 'wholeRela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLDialogActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wlgsText = null;
    target.wldhText = null;
    target.wlgzImg = null;
    target.wlgzLinear = null;
    target.wlgzRecyclerView = null;
    target.wuWholeLinear = null;
    target.wholeRela = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    wlgzView.setOnClickListener(null);
    wlgzView = null;
  }
}
