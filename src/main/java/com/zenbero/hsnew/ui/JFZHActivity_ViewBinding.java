/*
 * Connects JFZHActivity to its layout by looking up each annotated view by id under a root view
 * and storing it in the matching activity field. Three of those views also get debounced click
 * listeners that forward to onViewClicked. unbind reverses all of this: it nulls the activity's
 * view fields and detaches the listeners, and a second call throws.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class JFZHActivity_ViewBinding implements Unbinder {
  private JFZHActivity target;

  /**
   * The clickable views are kept separately so unbind can still remove their listeners after the
   * activity's fields have been nulled.
   */
  private View zzblTextView;

  private View wholeZHTextView;

  private View submitTextView;

  @UiThread
  public JFZHActivity_ViewBinding(JFZHActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFZHActivity_ViewBinding(final JFZHActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // Clickable views are fetched first and cast afterwards, because the raw view is also needed
    // to attach the listener.
    view = Utils.findRequiredView(source, R.id.zzblText, "field 'zzblText' and method 'onViewClicked'");
    target.zzblText = Utils.castView(view, R.id.zzblText, "field 'zzblText'", TextView.class);
    zzblTextView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // double tap on submit sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zzblNumText = Utils.findRequiredViewAsType(source, R.id.zzblNumText, "field 'zzblNumText'", TextView.class);
    target.zzjfEditText = Utils.findRequiredViewAsType(source, R.id.zzjfEditText, "field 'zzjfEditText'", EditText.class);
    target.gljfyeText = Utils.findRequiredViewAsType(source, R.id.gljfyeText, "field 'gljfyeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wholeZHText, "field 'wholeZHText' and method 'onViewClicked'");
    target.wholeZHText = Utils.castView(view, R.id.wholeZHText, "field 'wholeZHText'", TextView.class);
    wholeZHTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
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
    JFZHActivity target = this.target;
    // A second unbind is rejected, because target has already been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.zzblText = null;
    target.zzblNumText = null;
    target.zzjfEditText = null;
    target.gljfyeText = null;
    target.wholeZHText = null;
    target.submitText = null;

    // Detaching the listeners removes the views' references to the activity through the forwarding
    // closures.
    zzblTextView.setOnClickListener(null);
    zzblTextView = null;
    wholeZHTextView.setOnClickListener(null);
    wholeZHTextView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
