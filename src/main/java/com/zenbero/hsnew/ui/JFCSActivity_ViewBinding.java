/*
 * Connects JFCSActivity's annotated fields to views found by id under a source view, and sends
 * clicks on the two clickable views to onViewClicked. The constructor looks up every view up
 * front. unbind clears the fields and listeners, after which the binding cannot be used again.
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

public class JFCSActivity_ViewBinding implements Unbinder {
  private JFCSActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View czmustknowLinearView;

  private View submitTextView;

  @UiThread
  public JFCSActivity_ViewBinding(JFCSActivity target) {
    // Uses the window's decor view as the search root, so each id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFCSActivity_ViewBinding(final JFCSActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw IllegalStateException. The
    // quoted description string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.sumJFText = Utils.findRequiredViewAsType(source, R.id.sumJFText, "field 'sumJFText'", TextView.class);
    target.csdnyText = Utils.findRequiredViewAsType(source, R.id.csdnyText, "field 'csdnyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.czmustknowLinear, "field 'czmustknowLinear' and method 'onViewClicked'");
    target.czmustknowLinear = Utils.castView(view, R.id.czmustknowLinear, "field 'czmustknowLinear'", LinearLayout.class);
    czmustknowLinearView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.czNumText = Utils.findRequiredViewAsType(source, R.id.czNumText, "field 'czNumText'", TextView.class);
    target.csNumEditText = Utils.findRequiredViewAsType(source, R.id.csNumEditText, "field 'csNumEditText'", EditText.class);
    target.czNumLinear = Utils.findRequiredViewAsType(source, R.id.czNumLinear, "field 'czNumLinear'", LinearLayout.class);
    target.csjgSumText = Utils.findRequiredViewAsType(source, R.id.csjgSumText, "field 'csjgSumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jfcstopLinear = Utils.findRequiredViewAsType(source, R.id.jfcstopLinear, "field 'jfcstopLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JFCSActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.sumJFText = null;
    target.csdnyText = null;
    target.czmustknowLinear = null;
    target.czNumText = null;
    target.csNumEditText = null;
    target.czNumLinear = null;
    target.csjgSumText = null;
    target.submitText = null;
    target.jfcstopLinear = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // these callbacks.
    czmustknowLinearView.setOnClickListener(null);
    czmustknowLinearView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
