/*
 * Connects GHSActivity's annotated fields and click handler to views found by id, and undoes that
 * wiring in unbind. The constructor looks up each required view, casts it to the field's type and
 * assigns it. Three views, the search bar, the phone text and the back button, also get a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind nulls the fields and detaches
 * those listeners, and it may succeed only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GHSActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private GHSActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove them.
   */
  private View souSuoLinearView;
  private View phoneTextView;
  private View backLinearView;

  @UiThread
  public GHSActivity_ViewBinding(GHSActivity target) {
    // With no view given, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GHSActivity_ViewBinding(final GHSActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tooBarCenterText = Utils.findRequiredViewAsType(source, R.id.tooBarCenterText, "field 'tooBarCenterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.souSuoLinear, "field 'souSuoLinear' and method 'onViewClicked'");
    target.souSuoLinear = Utils.castView(view, R.id.souSuoLinear, "field 'souSuoLinear'", LinearLayout.class);
    souSuoLinearView = view;
    // Drops a click that follows another too quickly, so a double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolBar = Utils.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.personTopBg = Utils.findRequiredViewAsType(source, R.id.personTopBg, "field 'personTopBg'", ImageView.class);
    target.personUserNameText = Utils.findRequiredViewAsType(source, R.id.personUserNameText, "field 'personUserNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phoneText, "field 'phoneText' and method 'onViewClicked'");
    target.phoneText = Utils.castView(view, R.id.phoneText, "field 'phoneText'", TextView.class);
    phoneTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personHeadView = Utils.findRequiredViewAsType(source, R.id.personHeadView, "field 'personHeadView'", CircleImageView.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.idText, "field 'idText'", TextView.class);
    target.personLinear = Utils.findRequiredViewAsType(source, R.id.personLinear, "field 'personLinear'", LinearLayout.class);
    target.personTopRela = Utils.findRequiredViewAsType(source, R.id.personTopRela, "field 'personTopRela'", RelativeLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
    // backLinear is bound only for its click, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.backLinear, "method 'onViewClicked'");
    backLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GHSActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tooBarCenterText = null;
    target.souSuoLinear = null;
    target.toolBar = null;
    target.personTopBg = null;
    target.personUserNameText = null;
    target.phoneText = null;
    target.personHeadView = null;
    target.idText = null;
    target.personLinear = null;
    target.personTopRela = null;
    target.problemView = null;

    // Removing the listeners drops their references to target.
    souSuoLinearView.setOnClickListener(null);
    souSuoLinearView = null;
    phoneTextView.setOnClickListener(null);
    phoneTextView = null;
    backLinearView.setOnClickListener(null);
    backLinearView = null;
  }
}
