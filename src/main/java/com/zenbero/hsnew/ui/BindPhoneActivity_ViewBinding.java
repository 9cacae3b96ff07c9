/*
 * Connects a BindPhoneActivity to the views of its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches debounced click listeners to
 * the two clickable views and keeps its own references to them. unbind later nulls the activity's
 * fields and detaches those listeners. The constructor needs the layout to exist already, and
 * unbind works only once per binding.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity's own field for the
   * same view is nulled separately.
   */
  private View regetCodeTextViewRef;
  private View submitTextRef;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the window's decor view, so this must run after the layout is set on the
    // activity, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // A required lookup throws if source has no view with the id or the view is not of the given
    // class. The quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.inputPhoneEditText = Utils.findRequiredViewAsType(source, R.id.inputPhoneEditText, "field 'inputPhoneEditText'", EditText.class);
    target.inputPhoneError = Utils.findRequiredViewAsType(source, R.id.inputPhoneError, "field 'inputPhoneError'", TextView.class);
    target.inputYZMEditText = Utils.findRequiredViewAsType(source, R.id.inputYZMEditText, "field 'inputYZMEditText'", EditText.class);
    View view;
    // One lookup serves both the field and the listener, which is why the description mentions
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.regetCodeTextView, "field 'regetCodeTextView' and method 'onViewClicked'");
    target.regetCodeTextView = Utils.castView(view, R.id.regetCodeTextView, "field 'regetCodeTextView'", TextView.class);
    regetCodeTextViewRef = view;
    // The listener holds the final target parameter, not this.target, so it keeps calling the
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputYZMEditTextError = Utils.findRequiredViewAsType(source, R.id.inputYZMEditTextError, "field 'inputYZMEditTextError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextRef = view;
    // Both listeners call the same onViewClicked, so the activity tells the two clicks apart only
    // by the view it receives.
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
    BindPhoneActivity target = this.target;
    // The first call nulls this.target, so a second call throws here instead of writing fields on
    // a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.inputPhoneEditText = null;
    target.inputPhoneError = null;
    target.inputYZMEditText = null;
    target.regetCodeTextView = null;
    target.inputYZMEditTextError = null;
    target.submitText = null;

    // Nulling the activity's fields does not release the listeners, which still hold the activity,
    // so they are detached explicitly.
    regetCodeTextViewRef.setOnClickListener(null);
    regetCodeTextViewRef = null;
    submitTextRef.setOnClickListener(null);
    submitTextRef = null;
  }
}
