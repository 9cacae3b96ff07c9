/*
 * Connects ForgetPasNextActivity's title, the two password fields and the submit button to its
 * fields, and passes taps on submit to onViewClicked. The submit view is held in a field so that
 * unbind can detach its listener. unbind may be called once; a second call throws.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

/**
 * Binds ForgetPasNextActivity's title, the two password fields and the submit button, whose
 * clicks go to onViewClicked.
 */
public class ForgetPasNextActivity_ViewBinding implements Unbinder {
  private ForgetPasNextActivity target;

  /**
   * Holds the submit view only so that unbind can clear its listener.
   */
  private View view2131297022;

  @UiThread
  public ForgetPasNextActivity_ViewBinding(ForgetPasNextActivity target) {
    // Binds against the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasNextActivity_ViewBinding(final ForgetPasNextActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.okPasswordEditText = Utils.findRequiredViewAsType(source, R.id.okPasswordEditText, "field 'okPasswordEditText'", EditText.class);
    // The same view becomes the submitText field and the click source, so one lookup covers both.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131297022 = view;
    // Debouncing keeps a quick double tap from calling onViewClicked twice and sending the request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasNextActivity target = this.target;
    // A null target means unbind has already run; throwing here catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.passwordEditText = null;
    target.okPasswordEditText = null;
    target.submitText = null;

    // The listener refers to the activity, so it is removed before the view reference is dropped.
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
  }
}
