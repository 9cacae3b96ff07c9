/*
 * Binds ChildZYFLActivity's seven view fields from its layout. Clicks on the return and search
 * containers go to onViewClicked(View) with the clicked view, which decides the action by the
 * view's id. unbind nulls every field and removes both click listeners. A missing view or a wrong
 * view type throws as soon as binding runs. The one-argument constructor uses the window's decor
 * view as the root, so it needs setContentView to have run first.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class ChildZYFLActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, and another unbind then
   * throws.
   */
  private ChildZYFLActivity target;

  /**
   * Both container references are kept only so unbind can remove their listeners.
   */
  private View btnReturnLinearView;

  private View souSuoLinearView;

  @UiThread
  public ChildZYFLActivity_ViewBinding(ChildZYFLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildZYFLActivity_ViewBinding(final ChildZYFLActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btnReturnLinear, "field 'btnReturnLinear' and method 'onViewClicked'");
    target.btnReturnLinear = Utils.castView(view, R.id.btnReturnLinear, "field 'btnReturnLinear'", LinearLayout.class);
    btnReturnLinearView = view;
    // The debouncing listener drops a repeat click that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can decide by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.souSuoLinear, "field 'souSuoLinear' and method 'onViewClicked'");
    target.souSuoLinear = Utils.castView(view, R.id.souSuoLinear, "field 'souSuoLinear'", LinearLayout.class);
    souSuoLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks here; leftListView gets its item listener inside the
    // activity's initSetView.
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.leftListView, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.rightListView, "field 'rightListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildZYFLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleBar = null;
    target.btnReturnLinear = null;
    target.souSuoLinear = null;
    target.searchLinear = null;
    target.leftListView = null;
    target.rightListView = null;

    // Listeners are removed before the references are dropped, so the containers no longer call
    // into the cleared activity.
    btnReturnLinearView.setOnClickListener(null);
    btnReturnLinearView = null;
    souSuoLinearView.setOnClickListener(null);
    souSuoLinearView = null;
  }
}
