/*
 * Looks up AboutActivity's four bound views inside a root view and stores them in its fields;
 * unbind later sets those fields back to null.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the views must already be in place,
    // which means setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the activity never gets a null or mis-typed view.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.aboutMeVersionCodeText = Utils.findRequiredViewAsType(source, R.id.aboutMeVersionCodeText, "field 'aboutMeVersionCodeText'", TextView.class);
    target.aboutMeButtonYearText = Utils.findRequiredViewAsType(source, R.id.aboutMeButtonYearText, "field 'aboutMeButtonYearText'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the view fields, so the binding no longer holds on to the
    // activity.
    this.target = null;

    target.titleBar = null;
    target.aboutMeVersionCodeText = null;
    target.aboutMeButtonYearText = null;
    target.toolBar = null;
  }
}
