/*
 * Looks up every view of ApplyPartScanActivity's form, stores each in the activity's field of the
 * same name, and routes clicks on regetCodeTextView and submitText to the one onViewClicked
 * method, which must tell them apart by the view it receives. Most inputs have a paired error
 * TextView; for example, inputPhoneEditText goes with inputPhoneError. The one-argument
 * constructor searches from the window's decor view, so the activity must have set its content
 * view first. unbind clears all view fields and both listeners, and it may run only once.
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

public class ApplyPartScanActivity_ViewBinding implements Unbinder {
  private ApplyPartScanActivity target;

  /**
   * Holds regetCodeTextView after binding so unbind can remove its listener.
   */
  private View view7f090346;

  /**
   * Holds submitText for the same purpose.
   */
  private View view7f0903eb;

  @UiThread
  public ApplyPartScanActivity_ViewBinding(ApplyPartScanActivity target) {
    // Using the decor view as the root lets the lookups reach the whole window, including the
    // title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPartScanActivity_ViewBinding(final ApplyPartScanActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view of another class, throws an
    // IllegalStateException whose message includes the quoted field description.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.inputPhoneEditText = Utils.findRequiredViewAsType(source, R.id.inputPhoneEditText, "field 'inputPhoneEditText'", EditText.class);
    target.inputPhoneError = Utils.findRequiredViewAsType(source, R.id.inputPhoneError, "field 'inputPhoneError'", TextView.class);
    target.inputYZMEditText = Utils.findRequiredViewAsType(source, R.id.inputYZMEditText, "field 'inputYZMEditText'", EditText.class);
    // Fetched untyped first, since the same view fills the field and also gets the listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.regetCodeTextView, "field 'regetCodeTextView' and method 'onViewClicked'");
    target.regetCodeTextView = Utils.castView(view, R.id.regetCodeTextView, "field 'regetCodeTextView'", TextView.class);
    view7f090346 = view;
    // Debounced: once a click is passed on, further clicks are ignored until the listener
    // re-enables itself, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputYZMEditTextError = Utils.findRequiredViewAsType(source, R.id.inputYZMEditTextError, "field 'inputYZMEditTextError'", TextView.class);
    target.inputShareNamelEditText = Utils.findRequiredViewAsType(source, R.id.inputShareNamelEditText, "field 'inputShareNamelEditText'", EditText.class);
    target.fxrWholeLinear = Utils.findRequiredViewAsType(source, R.id.fxrWholeLinear, "field 'fxrWholeLinear'", LinearLayout.class);
    target.inputShareNamelError = Utils.findRequiredViewAsType(source, R.id.inputShareNamelError, "field 'inputShareNamelError'", TextView.class);
    target.inputProxyNumberEditText = Utils.findRequiredViewAsType(source, R.id.inputProxyNumberEditText, "field 'inputProxyNumberEditText'", EditText.class);
    target.inputProxyNumberError = Utils.findRequiredViewAsType(source, R.id.inputProxyNumberError, "field 'inputProxyNumberError'", TextView.class);
    target.inputLoginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.inputLoginPasswordEditText, "field 'inputLoginPasswordEditText'", EditText.class);
    target.inputLoginPasswordError = Utils.findRequiredViewAsType(source, R.id.inputLoginPasswordError, "field 'inputLoginPasswordError'", TextView.class);
    target.inputOkLoginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.inputOkLoginPasswordEditText, "field 'inputOkLoginPasswordEditText'", EditText.class);
    target.inputOkLoginPasswordError = Utils.findRequiredViewAsType(source, R.id.inputOkLoginPasswordError, "field 'inputOkLoginPasswordError'", TextView.class);
    target.inputNameEditText = Utils.findRequiredViewAsType(source, R.id.inputNameEditText, "field 'inputNameEditText'", EditText.class);
    target.inputNameError = Utils.findRequiredViewAsType(source, R.id.inputNameError, "field 'inputNameError'", TextView.class);
    target.inputIdCardEditText = Utils.findRequiredViewAsType(source, R.id.inputIdCardEditText, "field 'inputIdCardEditText'", EditText.class);
    target.inputIdCardError = Utils.findRequiredViewAsType(source, R.id.inputIdCardError, "field 'inputIdCardError'", TextView.class);
    // Bound as a TextView, not an EditText, so the activity's field must accept a TextView.
    target.spxxEditText = Utils.findRequiredViewAsType(source, R.id.spxxEditText, "field 'spxxEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view7f0903eb = view;
    // Uses the same handler as regetCodeTextView; onViewClicked receives the submit view as p0.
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
    ApplyPartScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind stops at the check above.
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.inputPhoneEditText = null;
    target.inputPhoneError = null;
    target.inputYZMEditText = null;
    target.regetCodeTextView = null;
    target.inputYZMEditTextError = null;
    target.inputShareNamelEditText = null;
    target.fxrWholeLinear = null;
    target.inputShareNamelError = null;
    target.inputProxyNumberEditText = null;
    target.inputProxyNumberError = null;
    target.inputLoginPasswordEditText = null;
    target.inputLoginPasswordError = null;
    target.inputOkLoginPasswordEditText = null;
    target.inputOkLoginPasswordError = null;
    target.inputNameEditText = null;
    target.inputNameError = null;
    target.inputIdCardEditText = null;
    target.inputIdCardError = null;
    target.spxxEditText = null;
    target.submitText = null;

    // Detaching both listeners drops their captured reference to the activity.
    view7f090346.setOnClickListener(null);
    view7f090346 = null;
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
  }
}
