/*
 * Connects ChangePWActivity's view fields to views in its layout and routes clicks on the commit
 * button to onViewClicked; unbind undoes all of this. The one-argument constructor uses the
 * window's decor view as the root, so it has to run after setContentView. Each required lookup
 * throws if the id is missing or the view has the wrong type.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class ChangePWActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ChangePWActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this button.
   */
  private View commitView;

  @UiThread
  public ChangePWActivity_ViewBinding(ChangePWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePWActivity_ViewBinding(final ChangePWActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.okPasswordEditText = Utils.findRequiredViewAsType(source, R.id.okPasswordEditText, "field 'okPasswordEditText'", EditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'", EditText.class);
    target.editlayout = Utils.findRequiredViewAsType(source, R.id.editlayout, "field 'editlayout'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePWActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.passwordEditText = null;
    target.okPasswordEditText = null;
    target.confirmPasswordEditText = null;
    target.editlayout = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
