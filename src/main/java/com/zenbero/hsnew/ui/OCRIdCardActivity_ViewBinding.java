/*
 * Finds OCRIdCardActivity's title bar, toolbar, two input fields and submit view inside a root
 * view, assigns them to the activity's fields, and sends debounced submit clicks to onViewClicked.
 * unbind reverses this by nulling those fields and detaching the listener, and it may run only
 * once.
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
 * Binds OCRIdCardActivity's title, the name and ID-number fields and the submit button, whose
 * clicks go to onViewClicked.
 */
public class OCRIdCardActivity_ViewBinding implements Unbinder {
  private OCRIdCardActivity target;

  /**
   * Keeps the submit view itself so that unbind can still remove its click listener after the
   * activity's field has been nulled.
   */
  private View view2131297031;

  @UiThread
  public OCRIdCardActivity_ViewBinding(OCRIdCardActivity target) {
    // With no root given, the lookups search the window's decor view, so the activity must already
    // have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OCRIdCardActivity_ViewBinding(final OCRIdCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.inputNameEditText = Utils.findRequiredViewAsType(source, R.id.inputNameEditText, "field 'inputNameEditText'", EditText.class);
    target.inputIdCardEditText = Utils.findRequiredViewAsType(source, R.id.inputIdCardEditText, "field 'inputIdCardEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131297031 = view;
    // The debouncing listener collapses rapid repeated taps, so one double tap does not run
    // onViewClicked twice.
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
    OCRIdCardActivity target = this.target;
    // target doubles as the still-bound flag, so a second unbind fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.inputNameEditText = null;
    target.inputIdCardEditText = null;
    target.submitText = null;

    view2131297031.setOnClickListener(null);
    view2131297031 = null;
  }
}
