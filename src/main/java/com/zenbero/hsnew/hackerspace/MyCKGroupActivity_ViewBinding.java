/*
 * Binds the views of a MyCKGroupActivity layout to the activity's fields and routes clicks on four
 * rows to its onViewClicked, then undoes both in unbind. The constructor looks up each view by id
 * under a root view and stores it in the activity. The four clickable views are also kept in this
 * object, so unbind can detach their listeners after it nulls the activity's fields. Construction
 * must happen on the UI thread after the layout is in place, and unbind may run only once.
 */
package com.zenbero.hsnew.hackerspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;

public class MyCKGroupActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private MyCKGroupActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners; mysharepersonLinearView has no
   * matching field in the activity.
   */
  private View wdztrsLinearView;
  private View tdSumNumLinearView;
  private View rmSumNumLinearView;
  private View mysharepersonLinearView;

  @UiThread
  public MyCKGroupActivity_ViewBinding(MyCKGroupActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCKGroupActivity_ViewBinding(final MyCKGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks that the view is present and of the given class, and fails with the
    // quoted field name if it is not.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tdNumText = Utils.findRequiredViewAsType(source, R.id.tdNumText, "field 'tdNumText'", TextView.class);
    target.wdztrsNumText = Utils.findRequiredViewAsType(source, R.id.wdztrsNumText, "field 'wdztrsNumText'", TextView.class);
    target.broadImg = Utils.findRequiredViewAsType(source, R.id.broadImg, "field 'broadImg'", ImageView.class);
    // The description names both the field and the method, so a failed lookup reports every use of
    // this id.
    view = Utils.findRequiredView(source, R.id.wdztrsLinear, "field 'wdztrsLinear' and method 'onViewClicked'");
    target.wdztrsLinear = Utils.castView(view, R.id.wdztrsLinear, "field 'wdztrsLinear'", LinearLayout.class);
    wdztrsLinearView = view;
    // All four listeners call the same onViewClicked, which must tell the rows apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tdSumNumLinear, "field 'tdSumNumLinear' and method 'onViewClicked'");
    target.tdSumNumLinear = Utils.castView(view, R.id.tdSumNumLinear, "field 'tdSumNumLinear'", LinearLayout.class);
    tdSumNumLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rmNumText = Utils.findRequiredViewAsType(source, R.id.rmNumText, "field 'rmNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rmSumNumLinear, "field 'rmSumNumLinear' and method 'onViewClicked'");
    target.rmSumNumLinear = Utils.castView(view, R.id.rmSumNumLinear, "field 'rmSumNumLinear'", LinearLayout.class);
    rmSumNumLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound for this id; the view is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.mysharepersonLinear, "method 'onViewClicked'");
    mysharepersonLinearView = view;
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
    MyCKGroupActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding counts as used from this point on.
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tdNumText = null;
    target.wdztrsNumText = null;
    target.broadImg = null;
    target.wdztrsLinear = null;
    target.tdSumNumLinear = null;
    target.rmNumText = null;
    target.rmSumNumLinear = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    wdztrsLinearView.setOnClickListener(null);
    wdztrsLinearView = null;
    tdSumNumLinearView.setOnClickListener(null);
    tdSumNumLinearView = null;
    rmSumNumLinearView.setOnClickListener(null);
    rmSumNumLinearView = null;
    mysharepersonLinearView.setOnClickListener(null);
    mysharepersonLinearView = null;
  }
}
