/*
 * Looks up each view of ApplyPartScanCKActivity's layout by resource id, stores it in the matching
 * activity field, and sends clicks on regetCodeTextView and submitText to the activity's
 * onViewClicked(View). Every lookup is required, so binding must happen after the activity's
 * content view is set, or the first missing id throws. unbind reverses the binding: it nulls every
 * field it set and detaches both click listeners. It may run only once per binding instance.
 */
package com.zenbero.hsnew.hackerspace;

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

public class ApplyPartScanCKActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Setting it to null there also marks the binding as already
   * cleared.
   */
  private ApplyPartScanCKActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields first and still needs
   * a way to reach the clickable views afterwards.
   */
  private View regetCodeViewRef;
  private View submitViewRef;

  @UiThread
  public ApplyPartScanCKActivity_ViewBinding(ApplyPartScanCKActivity target) {
    // Searches from the window's decor view, so the lookups find views anywhere in the window,
    // including the content set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPartScanCKActivity_ViewBinding(final ApplyPartScanCKActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if no view with this id exists under
    // source, or if it is not the given class. The quoted text is used only to name the field in
    // that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.inputPhoneEditText = Utils.findRequiredViewAsType(source, R.id.inputPhoneEditText, "field 'inputPhoneEditText'", EditText.class);
    target.inputPhoneError = Utils.findRequiredViewAsType(source, R.id.inputPhoneError, "field 'inputPhoneError'", TextView.class);
    target.inputYZMEditText = Utils.findRequiredViewAsType(source, R.id.inputYZMEditText, "field 'inputYZMEditText'", EditText.class);
    // Fetched as a plain View first, so the same object can be cast into the activity field and
    // also kept for attaching and later removing the listener.
    view = Utils.findRequiredView(source, R.id.regetCodeTextView, "field 'regetCodeTextView' and method 'onViewClicked'");
    target.regetCodeTextView = Utils.castView(view, R.id.regetCodeTextView, "field 'regetCodeTextView'", TextView.class);
    regetCodeViewRef = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still pending on the main thread. A quick double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views share this one callback, so onViewClicked has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(clicked);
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
    target.inputWXNumEditText = Utils.findRequiredViewAsType(source, R.id.inputWXNumEditText, "field 'inputWXNumEditText'", EditText.class);
    target.inputWXNumError = Utils.findRequiredViewAsType(source, R.id.inputWXNumError, "field 'inputWXNumError'", TextView.class);
    // The field's declared type is TextView, so the lookup casts to TextView.
    target.spxxEditText = Utils.findRequiredViewAsType(source, R.id.spxxEditText, "field 'spxxEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPartScanCKActivity target = this.target;
    // A second call throws, because the first call clears target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views of its old layout.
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
    target.inputWXNumEditText = null;
    target.inputWXNumError = null;
    target.spxxEditText = null;
    target.submitText = null;

    // Removing the listener releases the anonymous listener and the activity it captured, so the
    // views no longer keep the activity reachable.
    regetCodeViewRef.setOnClickListener(null);
    regetCodeViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
  }
}
