/*
 * Binds the views of a JYDZZActivity layout onto that activity's fields and wires two of them to
 * its onViewClicked handler. The one-argument constructor searches the window's decor view, while
 * the two-argument one looks everything up under the given root. Each view is stored into the
 * activity, and the two clickable views are also kept in private references. unbind may run once:
 * it nulls the activity's view fields and removes both click listeners, and a second call throws.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

/**
 * Implements ButterKnife's Unbinder so the owner can release everything bound here with a single
 * unbind call.
 */
public class JYDZZActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private JYDZZActivity target;

  /**
   * Kept apart from the activity's own field so unbind can still detach this view's listener after
   * the activity's references have been cleared.
   */
  private View zzmustknowLinear;

  private View submitText;

  @UiThread
  public JYDZZActivity_ViewBinding(JYDZZActivity target) {
    // Uses the decor view as root so that any view in the activity's whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JYDZZActivity_ViewBinding(final JYDZZActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class; the quoted text names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.sumJYDText = Utils.findRequiredViewAsType(source, R.id.sumJYDText, "field 'sumJYDText'", TextView.class);
    target.zzmustknowText = Utils.findRequiredViewAsType(source, R.id.zzmustknowText, "field 'zzmustknowText'", TextView.class);
    target.zzmustknowImg = Utils.findRequiredViewAsType(source, R.id.zzmustknowImg, "field 'zzmustknowImg'", ImageView.class);
    // Looked up as a plain View first because the same instance is both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.zzmustknowLinear, "field 'zzmustknowLinear' and method 'onViewClicked'");
    target.zzmustknowLinear = Utils.castView(view, R.id.zzmustknowLinear, "field 'zzmustknowLinear'", LinearLayout.class);
    zzmustknowLinear = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one, so a fast
    // double tap on this row calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked must tell its two sources apart by the view
        // it receives.
        target.onViewClicked(p0);
      }
    });
    target.oneDayMaxMoneyText = Utils.findRequiredViewAsType(source, R.id.oneDayMaxMoneyText, "field 'oneDayMaxMoneyText'", TextView.class);
    target.zzOneDayMaxMoneyText = Utils.findRequiredViewAsType(source, R.id.zzOneDayMaxMoneyText, "field 'zzOneDayMaxMoneyText'", TextView.class);
    target.zzOneDayMinMoneyText = Utils.findRequiredViewAsType(source, R.id.zzOneDayMinMoneyText, "field 'zzOneDayMinMoneyText'", TextView.class);
    target.beiShuNumText = Utils.findRequiredViewAsType(source, R.id.beiShuNumText, "field 'beiShuNumText'", TextView.class);
    target.zzmust100bText = Utils.findRequiredViewAsType(source, R.id.zzmust100bText, "field 'zzmust100bText'", TextView.class);
    target.zzmustknowstrWholeLinear = Utils.findRequiredViewAsType(source, R.id.zzmustknowstrWholeLinear, "field 'zzmustknowstrWholeLinear'", LinearLayout.class);
    target.intoDlsText = Utils.findRequiredViewAsType(source, R.id.intoDlsText, "field 'intoDlsText'", TextView.class);
    target.intoDlsEditText = Utils.findRequiredViewAsType(source, R.id.intoDlsEditText, "field 'intoDlsEditText'", EditText.class);
    target.intoDlsLinear = Utils.findRequiredViewAsType(source, R.id.intoDlsLinear, "field 'intoDlsLinear'", LinearLayout.class);
    target.inputProxyNumberError = Utils.findRequiredViewAsType(source, R.id.inputProxyNumberError, "field 'inputProxyNumberError'", TextView.class);
    target.zzNumText = Utils.findRequiredViewAsType(source, R.id.zzNumText, "field 'zzNumText'", TextView.class);
    target.zzNumEditText = Utils.findRequiredViewAsType(source, R.id.zzNumEditText, "field 'zzNumEditText'", EditText.class);
    target.zzNumLinear = Utils.findRequiredViewAsType(source, R.id.zzNumLinear, "field 'zzNumLinear'", LinearLayout.class);
    // Same pattern as the row above: the submit view gets a field, a private reference and a
    // debounced listener that forwards to the same handler.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jiayoudouZZLinear = Utils.findRequiredViewAsType(source, R.id.jiayoudouZZLinear, "field 'jiayoudouZZLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JYDZZActivity target = this.target;
    // Fails fast on a second call instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.sumJYDText = null;
    target.zzmustknowText = null;
    target.zzmustknowImg = null;
    target.zzmustknowLinear = null;
    target.oneDayMaxMoneyText = null;
    target.zzOneDayMaxMoneyText = null;
    target.zzOneDayMinMoneyText = null;
    target.beiShuNumText = null;
    target.zzmust100bText = null;
    target.zzmustknowstrWholeLinear = null;
    target.intoDlsText = null;
    target.intoDlsEditText = null;
    target.intoDlsLinear = null;
    target.inputProxyNumberError = null;
    target.zzNumText = null;
    target.zzNumEditText = null;
    target.zzNumLinear = null;
    target.submitText = null;
    target.jiayoudouZZLinear = null;

    // Runs after the activity fields are nulled and goes through the private references; the
    // listener objects capture the activity, so detaching them drops the views' hold on it.
    zzmustknowLinear.setOnClickListener(null);
    zzmustknowLinear = null;
    submitText.setOnClickListener(null);
    submitText = null;
  }
}
