/*
 * Connects MyEWMActivity's titleBar and ewmImg fields to the views with ids title_bar and ewmImg,
 * and clears both fields again on unbind.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class MyEWMActivity_ViewBinding implements Unbinder {
  private MyEWMActivity target;

  @UiThread
  public MyEWMActivity_ViewBinding(MyEWMActivity target) {
    // Looks up the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEWMActivity_ViewBinding(MyEWMActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ewmImg = Utils.findRequiredViewAsType(source, R.id.ewmImg, "field 'ewmImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEWMActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ewmImg = null;
  }
}
