/*
 * Looks up the views of ApplyPartnerActivity's registration form, stores each in the activity's
 * field of the same name, and sends clicks on sexLinear and submitText to the activity's single
 * onViewClicked, which must branch on the view passed in. Inputs are paired with error TextViews,
 * and each password field has a confirmation field with its own error view. Binding runs top to
 * bottom and stops at the first required view that is missing or of the wrong class, leaving later
 * fields unset. unbind clears every view field and both listeners, and a second call throws.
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

public class ApplyPartnerActivity_ViewBinding implements Unbinder {
  private ApplyPartnerActivity target;

  /**
   * Holds sexLinear so unbind can detach its listener after the activity's field is cleared.
   */
  private View view7f090395;

  /**
   * Holds submitText for the same reason.
   */
  private View view7f0903eb;

  @UiThread
  public ApplyPartnerActivity_ViewBinding(ApplyPartnerActivity target) {
    // The window's decor view is the search root, so the activity must call setContentView
    // beforehand or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPartnerActivity_ViewBinding(final ApplyPartnerActivity target, View source) {
    this.target = target;

    View view;
    // Each call throws an IllegalStateException, with the quoted description in its message, when
    // the id is absent or the view is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    // Each input is bound together with the TextView that shows its error, for example
    // inputPartNamelEditText with inputPartNameError.
    target.inputPartNamelEditText = Utils.findRequiredViewAsType(source, R.id.inputPartNamelEditText, "field 'inputPartNamelEditText'", EditText.class);
    target.inputPartNameError = Utils.findRequiredViewAsType(source, R.id.inputPartNameError, "field 'inputPartNameError'", TextView.class);
    target.inputShareNamelEditText = Utils.findRequiredViewAsType(source, R.id.inputShareNamelEditText, "field 'inputShareNamelEditText'", EditText.class);
    target.fxrWholeLinear = Utils.findRequiredViewAsType(source, R.id.fxrWholeLinear, "field 'fxrWholeLinear'", LinearLayout.class);
    target.inputShareNamelError = Utils.findRequiredViewAsType(source, R.id.inputShareNamelError, "field 'inputShareNamelError'", TextView.class);
    target.inputCaptainNamelEditText = Utils.findRequiredViewAsType(source, R.id.inputCaptainNamelEditText, "field 'inputCaptainNamelEditText'", EditText.class);
    target.captainnameError = Utils.findRequiredViewAsType(source, R.id.captainnameError, "field 'captainnameError'", TextView.class);
    target.inputProxyNumberEditText = Utils.findRequiredViewAsType(source, R.id.inputProxyNumberEditText, "field 'inputProxyNumberEditText'", EditText.class);
    target.inputProxyNumberError = Utils.findRequiredViewAsType(source, R.id.inputProxyNumberError, "field 'inputProxyNumberError'", TextView.class);
    target.inputLoginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.inputLoginPasswordEditText, "field 'inputLoginPasswordEditText'", EditText.class);
    target.inputLoginPasswordError = Utils.findRequiredViewAsType(source, R.id.inputLoginPasswordError, "field 'inputLoginPasswordError'", TextView.class);
    target.inputOkLoginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.inputOkLoginPasswordEditText, "field 'inputOkLoginPasswordEditText'", EditText.class);
    target.inputOkLoginPasswordError = Utils.findRequiredViewAsType(source, R.id.inputOkLoginPasswordError, "field 'inputOkLoginPasswordError'", TextView.class);
    // The second password and its confirmation follow the login password pair, in the same
    // input-plus-error pattern.
    target.inputSecondPassworEditText = Utils.findRequiredViewAsType(source, R.id.inputSecondPassworEditText, "field 'inputSecondPassworEditText'", EditText.class);
    target.inputSecondPassworError = Utils.findRequiredViewAsType(source, R.id.inputSecondPassworError, "field 'inputSecondPassworError'", TextView.class);
    target.inputOKSecondPassworEditText = Utils.findRequiredViewAsType(source, R.id.inputOKSecondPassworEditText, "field 'inputOKSecondPassworEditText'", EditText.class);
    target.inputOKSecondPassworError = Utils.findRequiredViewAsType(source, R.id.inputOKSecondPassworError, "field 'inputOKSecondPassworError'", TextView.class);
    target.inputNameEditText = Utils.findRequiredViewAsType(source, R.id.inputNameEditText, "field 'inputNameEditText'", EditText.class);
    target.inputNameError = Utils.findRequiredViewAsType(source, R.id.inputNameError, "field 'inputNameError'", TextView.class);
    // Bound as a TextView, not an EditText, so the activity's field must accept a TextView.
    target.inputSexEditText = Utils.findRequiredViewAsType(source, R.id.inputSexEditText, "field 'inputSexEditText'", TextView.class);
    // Fetched untyped because this one view both fills the LinearLayout field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.sexLinear, "field 'sexLinear' and method 'onViewClicked'");
    target.sexLinear = Utils.castView(view, R.id.sexLinear, "field 'sexLinear'", LinearLayout.class);
    view7f090395 = view;
    // Debounced, so a rapid second tap is ignored until the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputSexError = Utils.findRequiredViewAsType(source, R.id.inputSexError, "field 'inputSexError'", TextView.class);
    target.inputPhoneEditText = Utils.findRequiredViewAsType(source, R.id.inputPhoneEditText, "field 'inputPhoneEditText'", EditText.class);
    target.inputPhoneError = Utils.findRequiredViewAsType(source, R.id.inputPhoneError, "field 'inputPhoneError'", TextView.class);
    target.inputIdCardEditText = Utils.findRequiredViewAsType(source, R.id.inputIdCardEditText, "field 'inputIdCardEditText'", EditText.class);
    target.inputIdCardError = Utils.findRequiredViewAsType(source, R.id.inputIdCardError, "field 'inputIdCardError'", TextView.class);
    // spxxEditText is also bound as a TextView despite its name.
    target.spxxEditText = Utils.findRequiredViewAsType(source, R.id.spxxEditText, "field 'spxxEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view7f0903eb = view;
    // Shares onViewClicked with sexLinear; the handler tells them apart by p0.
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
    ApplyPartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind fails at the check above.
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.inputPartNamelEditText = null;
    target.inputPartNameError = null;
    target.inputShareNamelEditText = null;
    target.fxrWholeLinear = null;
    target.inputShareNamelError = null;
    target.inputCaptainNamelEditText = null;
    target.captainnameError = null;
    target.inputProxyNumberEditText = null;
    target.inputProxyNumberError = null;
    target.inputLoginPasswordEditText = null;
    target.inputLoginPasswordError = null;
    target.inputOkLoginPasswordEditText = null;
    target.inputOkLoginPasswordError = null;
    target.inputSecondPassworEditText = null;
    target.inputSecondPassworError = null;
    target.inputOKSecondPassworEditText = null;
    target.inputOKSecondPassworError = null;
    target.inputNameEditText = null;
    target.inputNameError = null;
    target.inputSexEditText = null;
    target.sexLinear = null;
    target.inputSexError = null;
    target.inputPhoneEditText = null;
    target.inputPhoneError = null;
    target.inputIdCardEditText = null;
    target.inputIdCardError = null;
    target.spxxEditText = null;
    target.submitText = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
  }
}
