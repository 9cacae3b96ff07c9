/*
 * Fills the fragment's seven view fields from an already inflated view tree by resource id, and
 * clears them again when unbind runs, following ButterKnife's Unbinder contract. The caller
 * supplies the root view, so the layout must exist before construction. A lookup whose id is
 * absent, or whose view is of another class, throws an exception that names the field in its
 * message.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class SelectCityFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the fields. It becomes null once unbind has run, and that
   * null is what marks this binding as spent.
   */
  private SelectCityFragment target;

  @UiThread
  public SelectCityFragment_ViewBinding(SelectCityFragment target, View source) {
    this.target = target;

    // Each lookup is independent, so order does not matter for success. If one lookup throws,
    // however, the fields assigned before it stay set and the ones after it stay null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.leftListView, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.rightListView, "field 'rightListView'", ListView.class);
    target.leftAndRightLinear = Utils.findRequiredViewAsType(source, R.id.leftAndRightLinear, "field 'leftAndRightLinear'", LinearLayout.class);
    target.selectcitytopImg = Utils.findRequiredViewAsType(source, R.id.selectcitytopImg, "field 'selectcitytopImg'", ImageView.class);
    target.selectcitybottnImg = Utils.findRequiredViewAsType(source, R.id.selectcitybottnImg, "field 'selectcitybottnImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityFragment target = this.target;
    // A second unbind throws rather than doing nothing. The local copy lets the field be cleared
    // before the view fields are nulled through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to the views, so they are not kept alive through
    // these fields after unbind.
    target.titleBar = null;
    target.toolBar = null;
    target.leftListView = null;
    target.rightListView = null;
    target.leftAndRightLinear = null;
    target.selectcitytopImg = null;
    target.selectcitybottnImg = null;
  }
}
