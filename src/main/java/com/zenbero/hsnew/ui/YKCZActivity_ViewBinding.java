/*
 * Connects YKCZActivity's annotated fields and click method to its layout. The constructor finds
 * each view by id under a root view, checks its type and stores it in the matching activity field.
 * It also hooks czmustknowLinear and submitText to onViewClicked through debounced listeners.
 * unbind reverses this by clearing the activity fields and removing both listeners, and it may run
 * only once.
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

public class YKCZActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private YKCZActivity target;

  /**
   * Kept so unbind can remove the listeners after the activity's own fields have been nulled.
   */
  private View czmustknowLinearView;

  private View submitTextView;

  @UiThread
  public YKCZActivity_ViewBinding(YKCZActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKCZActivity_ViewBinding(final YKCZActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw, and the quoted text names
    // the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.sumJFText = Utils.findRequiredViewAsType(source, R.id.sumJFText, "field 'sumJFText'", TextView.class);
    target.czmustknowText = Utils.findRequiredViewAsType(source, R.id.czmustknowText, "field 'czmustknowText'", TextView.class);
    target.czmustknowImg = Utils.findRequiredViewAsType(source, R.id.czmustknowImg, "field 'czmustknowImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.czmustknowLinear, "field 'czmustknowLinear' and method 'onViewClicked'");
    target.czmustknowLinear = Utils.castView(view, R.id.czmustknowLinear, "field 'czmustknowLinear'", LinearLayout.class);
    czmustknowLinearView = view;
    // DebouncingOnClickListener passes a click on only when no earlier click is still pending, so
    // rapid repeat taps are dropped rather than reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.czOneDayMaxMoneyText = Utils.findRequiredViewAsType(source, R.id.czOneDayMaxMoneyText, "field 'czOneDayMaxMoneyText'", TextView.class);
    target.czOneDayMinMoneyText = Utils.findRequiredViewAsType(source, R.id.czOneDayMinMoneyText, "field 'czOneDayMinMoneyText'", TextView.class);
    target.beiShuNumText = Utils.findRequiredViewAsType(source, R.id.beiShuNumText, "field 'beiShuNumText'", TextView.class);
    target.czmust500bText = Utils.findRequiredViewAsType(source, R.id.czmust500bText, "field 'czmust500bText'", TextView.class);
    target.ykkhNumText = Utils.findRequiredViewAsType(source, R.id.ykkhNumText, "field 'ykkhNumText'", TextView.class);
    target.czmustknowstrWholeLinear = Utils.findRequiredViewAsType(source, R.id.czmustknowstrWholeLinear, "field 'czmustknowstrWholeLinear'", LinearLayout.class);
    target.czNumText = Utils.findRequiredViewAsType(source, R.id.czNumText, "field 'czNumText'", TextView.class);
    target.czNumEditText = Utils.findRequiredViewAsType(source, R.id.czNumEditText, "field 'czNumEditText'", EditText.class);
    target.czNumLinear = Utils.findRequiredViewAsType(source, R.id.czNumLinear, "field 'czNumLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jiayoudouCZLinear = Utils.findRequiredViewAsType(source, R.id.jiayoudouCZLinear, "field 'jiayoudouCZLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YKCZActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.sumJFText = null;
    target.czmustknowText = null;
    target.czmustknowImg = null;
    target.czmustknowLinear = null;
    target.czOneDayMaxMoneyText = null;
    target.czOneDayMinMoneyText = null;
    target.beiShuNumText = null;
    target.czmust500bText = null;
    target.ykkhNumText = null;
    target.czmustknowstrWholeLinear = null;
    target.czNumText = null;
    target.czNumEditText = null;
    target.czNumLinear = null;
    target.submitText = null;
    target.jiayoudouCZLinear = null;

    // Removing the listeners ends the views' references to the anonymous classes, which hold the
    // activity.
    czmustknowLinearView.setOnClickListener(null);
    czmustknowLinearView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
