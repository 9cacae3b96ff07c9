/*
 * Binds four view fields of YWZXFragment by resource id from a root view that the caller passes
 * in, and fails if any required view is absent or has the wrong type. unbind clears those fields
 * and the stored target, and a second call throws IllegalStateException.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class YWZXFragment_ViewBinding implements Unbinder {
  private YWZXFragment target;

  /**
   * Only this constructor exists, so the caller must supply the fragment's inflated root view.
   */
  @UiThread
  public YWZXFragment_ViewBinding(YWZXFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.imagesviewsLinearLayout = Utils.findRequiredViewAsType(source, R.id.imagesviewsLinearLayout, "field 'imagesviewsLinearLayout'", LinearLayout.class);
    target.ywzxGrideView = Utils.findRequiredViewAsType(source, R.id.ywzxGrideView, "field 'ywzxGrideView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YWZXFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.imagesviewsLinearLayout = null;
    target.ywzxGrideView = null;
  }
}
