/*
 * Connects ZGSearchActivity's annotated view fields to the views in its layout and detaches them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * looks up each id under the given root. Utils.findRequiredViewAsType returns each view cast to
 * its field's type. unbind nulls every field and works only once per binding.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class ZGSearchActivity_ViewBinding implements Unbinder {
  private ZGSearchActivity target;

  @UiThread
  public ZGSearchActivity_ViewBinding(ZGSearchActivity target) {
    // Using the decor view covers the whole content set by setContentView, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZGSearchActivity_ViewBinding(ZGSearchActivity target, View source) {
    this.target = target;

    // The description string labels the field in the exception thrown when the view is absent or
    // has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.searchCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchCityRecyclerView, "field 'searchCityRecyclerView'", RecyclerView.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
    target.searchCityRelativeLayout = Utils.findRequiredViewAsType(source, R.id.searchCityRelativeLayout, "field 'searchCityRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZGSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.searchEditText = null;
    target.searchCityRecyclerView = null;
    target.problemView = null;
    target.searchCityRelativeLayout = null;
  }
}
