/*
 * Looks up WebActivity's four bound views by id, assigns them to its fields, and clears them again
 * in unbind. Each lookup throws if the id is absent or the view has another type.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the decor view as the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Title bar lookup needs the layout's title_bar view to be an EaseTitleBar, or binding fails
    // here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.toolBarButtonHirBar = Utils.findRequiredViewAsType(source, R.id.toolBarButtonHirBar, "field 'toolBarButtonHirBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Calling unbind a second time fails, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.progressBar = null;
    target.wvContent = null;
    target.toolBarButtonHirBar = null;
  }
}
