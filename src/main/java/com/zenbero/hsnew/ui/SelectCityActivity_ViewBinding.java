/*
 * Binds the views of a SelectCityActivity's layout into that activity's fields and later clears
 * them. The constructor looks up each view by id under a root view and stores it, cast to the
 * field's type, in the matching field. unbind nulls every one of those fields. Binding happens
 * once at construction, so unbind can succeed only once and any later call throws.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // The window's decor view serves as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is missing under source or the view
    // has another class, and the quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.searchCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchCityRecyclerView, "field 'searchCityRecyclerView'", RecyclerView.class);
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.leftListView, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.rightListView, "field 'rightListView'", ListView.class);
    target.leftAndRightLinear = Utils.findRequiredViewAsType(source, R.id.leftAndRightLinear, "field 'leftAndRightLinear'", LinearLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
    target.searchCityRelativeLayout = Utils.findRequiredViewAsType(source, R.id.searchCityRelativeLayout, "field 'searchCityRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    // A null target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once unbinding is done.
    target.titleBar = null;
    target.toolBar = null;
    target.searchEditText = null;
    target.searchCityRecyclerView = null;
    target.leftListView = null;
    target.rightListView = null;
    target.leftAndRightLinear = null;
    target.problemView = null;
    target.searchCityRelativeLayout = null;
  }
}
