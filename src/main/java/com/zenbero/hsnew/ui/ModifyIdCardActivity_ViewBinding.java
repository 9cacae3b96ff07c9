/*
 * Connects each of the three annotated fields of ModifyIdCardActivity to its view by id. The
 * one-argument constructor searches the activity's decor view. unbind later sets those fields back
 * to null.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class ModifyIdCardActivity_ViewBinding implements Unbinder {
  private ModifyIdCardActivity target;

  @UiThread
  public ModifyIdCardActivity_ViewBinding(ModifyIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyIdCardActivity_ViewBinding(ModifyIdCardActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.sfzEditText = Utils.findRequiredViewAsType(source, R.id.sfzEditText, "field 'sfzEditText'", EditText.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyIdCardActivity target = this.target;
    // A second call finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.sfzEditText = null;
    target.linear2 = null;
  }
}
