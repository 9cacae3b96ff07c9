/*
 * Assigns XJCZActivity's fields from views in its layout by id and routes clicks on
 * czmustknowLinear and submitText to the same onViewClicked method. That method must tell the two
 * apart by the view's id. unbind sets every bound field to null, detaches both click listeners,
 * and can run only once per binding. Every lookup is required: a missing id or a view of another
 * type makes the constructor throw.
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

public class XJCZActivity_ViewBinding implements Unbinder {
  private XJCZActivity target;

  /**
   * Clickable view kept so that unbind can detach its listener after the target field is cleared.
   */
  private View czmustknowView;

  /**
   * Second clickable view, kept for the same reason as czmustknowView.
   */
  private View submitView;

  @UiThread
  public XJCZActivity_ViewBinding(XJCZActivity target) {
    // Decor view as the search root; setContentView has to come first or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XJCZActivity_ViewBinding(final XJCZActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.sumJFText = Utils.findRequiredViewAsType(source, R.id.sumJFText, "field 'sumJFText'", TextView.class);
    target.czmustknowText = Utils.findRequiredViewAsType(source, R.id.czmustknowText, "field 'czmustknowText'", TextView.class);
    target.czmustknowImg = Utils.findRequiredViewAsType(source, R.id.czmustknowImg, "field 'czmustknowImg'", ImageView.class);
    // Uses findRequiredView and then castView instead of one typed lookup, which keeps the plain
    // View needed to attach the listener and to clear it in unbind.
    view = Utils.findRequiredView(source, R.id.czmustknowLinear, "field 'czmustknowLinear' and method 'onViewClicked'");
    target.czmustknowLinear = Utils.castView(view, R.id.czmustknowLinear, "field 'czmustknowLinear'", LinearLayout.class);
    czmustknowView = view;
    // Debounced, so clicks in quick succession reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oneDayMaxMoneyText = Utils.findRequiredViewAsType(source, R.id.oneDayMaxMoneyText, "field 'oneDayMaxMoneyText'", TextView.class);
    target.czOneDayMaxMoneyText = Utils.findRequiredViewAsType(source, R.id.czOneDayMaxMoneyText, "field 'czOneDayMaxMoneyText'", TextView.class);
    target.czOneDayMinMoneyText = Utils.findRequiredViewAsType(source, R.id.czOneDayMinMoneyText, "field 'czOneDayMinMoneyText'", TextView.class);
    target.beiShuNumText = Utils.findRequiredViewAsType(source, R.id.beiShuNumText, "field 'beiShuNumText'", TextView.class);
    target.czmust100bText = Utils.findRequiredViewAsType(source, R.id.czmust100bText, "field 'czmust100bText'", TextView.class);
    target.czmustknowstrWholeLinear = Utils.findRequiredViewAsType(source, R.id.czmustknowstrWholeLinear, "field 'czmustknowstrWholeLinear'", LinearLayout.class);
    target.czNumText = Utils.findRequiredViewAsType(source, R.id.czNumText, "field 'czNumText'", TextView.class);
    target.czNumEditText = Utils.findRequiredViewAsType(source, R.id.czNumEditText, "field 'czNumEditText'", EditText.class);
    target.czNumLinear = Utils.findRequiredViewAsType(source, R.id.czNumLinear, "field 'czNumLinear'", LinearLayout.class);
    // The submit button shares onViewClicked with czmustknowLinear; the view passed in shows which
    // one was tapped.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xianjintopLinear = Utils.findRequiredViewAsType(source, R.id.xianjintopLinear, "field 'xianjintopLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XJCZActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.sumJFText = null;
    target.czmustknowText = null;
    target.czmustknowImg = null;
    target.czmustknowLinear = null;
    target.oneDayMaxMoneyText = null;
    target.czOneDayMaxMoneyText = null;
    target.czOneDayMinMoneyText = null;
    target.beiShuNumText = null;
    target.czmust100bText = null;
    target.czmustknowstrWholeLinear = null;
    target.czNumText = null;
    target.czNumEditText = null;
    target.czNumLinear = null;
    target.submitText = null;
    target.xianjintopLinear = null;

    // Listeners are removed after the fields so that neither view keeps the activity reachable
    // through its anonymous listener.
    czmustknowView.setOnClickListener(null);
    czmustknowView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
