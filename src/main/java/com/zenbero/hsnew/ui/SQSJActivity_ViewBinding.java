/*
 * Connects SQSJActivity's annotated fields to the views in its layout. The constructor looks up
 * each id under the given root, casts the view to the field's type and assigns it. For the three
 * clickable views it also attaches listeners that forward to onViewClicked. unbind reverses this
 * by nulling every field and detaching those listeners, and it may run only once per binding.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.utils.waterwave.WaveProgressBall;
import com.zenbero.hsnew.utils.waterwave.WaveView;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class SQSJActivity_ViewBinding implements Unbinder {
  private SQSJActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners.
   */
  private View ghspClickView;
  private View jlxydjhxdClickView;
  private View wholeRelaClickView;

  @UiThread
  public SQSJActivity_ViewBinding(SQSJActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQSJActivity_ViewBinding(final SQSJActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has a different type, an error is raised whose message
    // includes the description string.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.ywcNumText = Utils.findRequiredViewAsType(source, R.id.ywcNumText, "field 'ywcNumText'", TextView.class);
    target.hxdNumText = Utils.findRequiredViewAsType(source, R.id.hxdNumText, "field 'hxdNumText'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.ghspText, "field 'ghspText' and method 'onViewClicked'");
    target.ghspText = Utils.castView(view, R.id.ghspText, "field 'ghspText'", TextView.class);
    ghspClickView = view;
    // The debouncing listener drops taps that come in quick succession instead of calling
    // onViewClicked for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jlxydjhxdLinear, "field 'jlxydjhxdLinear' and method 'onViewClicked'");
    target.jlxydjhxdLinear = Utils.castView(view, R.id.jlxydjhxdLinear, "field 'jlxydjhxdLinear'", LinearLayout.class);
    jlxydjhxdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WaveView.class);
    target.jxNumText = Utils.findRequiredViewAsType(source, R.id.jxNumText, "field 'jxNumText'", TextView.class);
    target.mWave_progress = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWave_progress'", WaveProgressBall.class);
    target.sqsjckpintRela = Utils.findRequiredViewAsType(source, R.id.sqsjckpintRela, "field 'sqsjckpintRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wholeRela, "field 'wholeRela' and method 'onViewClicked'");
    target.wholeRela = Utils.castView(view, R.id.wholeRela, "field 'wholeRela'", RelativeLayout.class);
    wholeRelaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jlxydjhxdJLText = Utils.findRequiredViewAsType(source, R.id.jlxydjhxdJLText, "field 'jlxydjhxdJLText'", TextView.class);
    target.jlxydjhxdHXText = Utils.findRequiredViewAsType(source, R.id.jlxydjhxdHXText, "field 'jlxydjhxdHXText'", TextView.class);
    target.jlxydjhxdDText = Utils.findRequiredViewAsType(source, R.id.jlxydjhxdDText, "field 'jlxydjhxdDText'", TextView.class);
    target.sqsjckpintText = Utils.findRequiredViewAsType(source, R.id.sqsjckpintText, "field 'sqsjckpintText'", TextView.class);
    target.ddsjButoomLinar = Utils.findRequiredViewAsType(source, R.id.ddsjButoomLinar, "field 'ddsjButoomLinar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SQSJActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.ywcNumText = null;
    target.hxdNumText = null;
    target.ghspText = null;
    target.jlxydjhxdLinear = null;
    target.wb = null;
    target.jxNumText = null;
    target.mWave_progress = null;
    target.sqsjckpintRela = null;
    target.wholeRela = null;
    target.jlxydjhxdJLText = null;
    target.jlxydjhxdHXText = null;
    target.jlxydjhxdDText = null;
    target.sqsjckpintText = null;
    target.ddsjButoomLinar = null;

    // Detaching the listeners ensures the views no longer hold references to the activity through
    // them.
    ghspClickView.setOnClickListener(null);
    ghspClickView = null;
    jlxydjhxdClickView.setOnClickListener(null);
    jlxydjhxdClickView = null;
    wholeRelaClickView.setOnClickListener(null);
    wholeRelaClickView = null;
  }
}
