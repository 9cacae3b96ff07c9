/*
 * Assigns JJActivity's @BindView fields from views in its layout and clears them again. The
 * one-argument constructor searches from the window's decor view, so it needs setContentView to
 * have run first. Each lookup is required, so a missing id or wrong view type fails with an
 * exception at bind time.
 */
package com.zenbero.hsnew.hackerspace;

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

public class JJActivity_ViewBinding implements Unbinder {
  private JJActivity target;

  @UiThread
  public JJActivity_ViewBinding(JJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JJActivity_ViewBinding(JJActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.jjEditText = Utils.findRequiredViewAsType(source, R.id.jjEditText, "field 'jjEditText'", EditText.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.initUpJj = Utils.findRequiredViewAsType(source, R.id.initUpJj, "field 'initUpJj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JJActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null, and nulling
    // the fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.jjEditText = null;
    target.linear2 = null;
    target.toolBar = null;
    target.initUpJj = null;
  }
}
