/*
 * Connects WYSJActivity's annotated fields to views looked up by id, and sends taps on submitText
 * and wdsjjlLinear to onViewClicked. The one-argument constructor uses the window's decor view as
 * the source, and a missing or wrongly typed view stops binding with a message that names the
 * field. Both listeners are DebouncingOnClickListener, which puts the library's own guard in front
 * of the activity's 1000 ms check. unbind clears the fields and both listeners.
 */
package com.zenbero.hsnew.hackerspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class WYSJActivity_ViewBinding implements Unbinder {
  private WYSJActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View submitTextView;

  private View wdsjjlLinearView;

  @UiThread
  public WYSJActivity_ViewBinding(WYSJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WYSJActivity_ViewBinding(final WYSJActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.dqdjText = Utils.findRequiredViewAsType(source, R.id.dqdjText, "field 'dqdjText'", TextView.class);
    target.ksjddjNumText = Utils.findRequiredViewAsType(source, R.id.ksjddjNumText, "field 'ksjddjNumText'", TextView.class);
    target.ksjddjNumLinear = Utils.findRequiredViewAsType(source, R.id.ksjddjNumLinear, "field 'ksjddjNumLinear'", LinearLayout.class);
    target.isTJSQText = Utils.findRequiredViewAsType(source, R.id.isTJSQText, "field 'isTJSQText'", TextView.class);
    target.isTJSQLinear = Utils.findRequiredViewAsType(source, R.id.isTJSQLinear, "field 'isTJSQLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wdsjjlLinear, "method 'onViewClicked'");
    wdsjjlLinearView = view;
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
    WYSJActivity target = this.target;
    // target also serves as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.dqdjText = null;
    target.ksjddjNumText = null;
    target.ksjddjNumLinear = null;
    target.isTJSQText = null;
    target.isTJSQLinear = null;
    target.submitText = null;

    submitTextView.setOnClickListener(null);
    submitTextView = null;
    wdsjjlLinearView.setOnClickListener(null);
    wdsjjlLinearView = null;
  }
}
