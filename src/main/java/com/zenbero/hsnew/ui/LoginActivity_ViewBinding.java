/*
 * Binds the login screen's views onto LoginActivity fields and routes clicks on two views to its
 * onViewClicked method. Lookups run against the given root or, with the one-argument constructor,
 * the window's decor view, and any missing or mistyped view throws at bind time. unbind nulls the
 * activity's fields and detaches both listeners, and it may run once only.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Private handle to a clickable view, used by unbind to detach its listener.
   */
  private View weixinIconImg;

  private View cha;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view as root lets lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or of the wrong type; the quoted description appears in that
    // error.
    target.yuan1 = Utils.findRequiredViewAsType(source, R.id.yuan1, "field 'yuan1'", ImageView.class);
    target.yuan3 = Utils.findRequiredViewAsType(source, R.id.yuan3, "field 'yuan3'", ImageView.class);
    target.yuan4 = Utils.findRequiredViewAsType(source, R.id.yuan4, "field 'yuan4'", ImageView.class);
    target.yuan0 = Utils.findRequiredViewAsType(source, R.id.yuan0, "field 'yuan0'", ImageView.class);
    target.popRelativeLa = Utils.findRequiredViewAsType(source, R.id.popRelativeLa, "field 'popRelativeLa'", RelativeLayout.class);
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
    target.loginEye = Utils.findRequiredViewAsType(source, R.id.loginEye, "field 'loginEye'", ImageView.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.loginText, "field 'loginText'", TextView.class);
    target.scanRegText = Utils.findRequiredViewAsType(source, R.id.scanRegText, "field 'scanRegText'", TextView.class);
    target.btnForgetPassword = Utils.findRequiredViewAsType(source, R.id.btnForgetPassword, "field 'btnForgetPassword'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.weixinIconImg, "field 'weixinIconImg' and method 'onViewClicked'");
    target.weixinIconImg = Utils.castView(view, R.id.weixinIconImg, "field 'weixinIconImg'", ImageView.class);
    weixinIconImg = view;
    // Debounced, so repeated quick taps produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a click handler but no field on the activity, so it is only kept in the
    // private cha reference and never cast.
    view = Utils.findRequiredView(source, R.id.cha, "method 'onViewClicked'");
    cha = view;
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
    LoginActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yuan1 = null;
    target.yuan3 = null;
    target.yuan4 = null;
    target.yuan0 = null;
    target.popRelativeLa = null;
    target.usernameEditText = null;
    target.passwordEditText = null;
    target.loginEye = null;
    target.loginText = null;
    target.scanRegText = null;
    target.btnForgetPassword = null;
    target.toolBar = null;
    // cha is absent from this list because the activity has no field for it; its listener is
    // removed below instead.
    target.weixinIconImg = null;

    weixinIconImg.setOnClickListener(null);
    weixinIconImg = null;
    cha.setOnClickListener(null);
    cha = null;
  }
}
