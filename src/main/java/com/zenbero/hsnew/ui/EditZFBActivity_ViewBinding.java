/*
 * Connects the six annotated view fields of EditZFBActivity to their views in the layout and
 * clears them again on unbind.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class EditZFBActivity_ViewBinding implements Unbinder {
  private EditZFBActivity target;

  @UiThread
  public EditZFBActivity_ViewBinding(EditZFBActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditZFBActivity_ViewBinding(EditZFBActivity target, View source) {
    this.target = target;

    // Each lookup is by id and required, so a layout that lacks one of these ids, or holds a
    // different view type there, fails here rather than at first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.acount = Utils.findRequiredViewAsType(source, R.id.acount, "field 'acount'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.initUpJj = Utils.findRequiredViewAsType(source, R.id.initUpJj, "field 'initUpJj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditZFBActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.acount = null;
    target.name = null;
    target.linear2 = null;
    target.toolBar = null;
    target.initUpJj = null;
  }
}
