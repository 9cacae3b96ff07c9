/*
 * Connects ForgetPaActivity's fields to the views in its layout and sends taps on the code button
 * to the activity's onViewClicked; unbind undoes both. Each view is looked up by id under a root
 * view and cast to its field's type. The code button is also kept in its own field so that unbind
 * can later remove its listener.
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
 * Binds ForgetPaActivity's layout views to its fields and sends clicks on the code button to
 * onViewClicked. The next-step button is wired by android:onClick="initForNext" in the layout.
 */
public class ForgetPaActivity_ViewBinding implements Unbinder {
  private ForgetPaActivity target;

  private View view2131296867;

  /**
   * Uses the window's decor view as the root, so the lookup covers every view in the activity's
   * window.
   */
  @UiThread
  public ForgetPaActivity_ViewBinding(ForgetPaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPaActivity_ViewBinding(final ForgetPaActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    // One lookup serves both the field and the click wiring; the message names both uses so that a
    // missing view reports both.
    view = Utils.findRequiredView(source, R.id.regetCodeTextView, "field 'regetCodeTextView' and method 'onViewClicked'");
    target.regetCodeTextView = Utils.castView(view, R.id.regetCodeTextView, "field 'regetCodeTextView'", TextView.class);
    view2131296867 = view;
    // The debouncing listener drops taps that arrive in quick succession, so one burst of taps
    // gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputCodeEdiText = Utils.findRequiredViewAsType(source, R.id.inputCodeEdiText, "field 'inputCodeEdiText'", EditText.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPaActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.phoneEditText = null;
    target.regetCodeTextView = null;
    target.inputCodeEdiText = null;
    target.linear2 = null;

    // Removing the listener stops the button from keeping the anonymous listener, and through it
    // the activity, reachable.
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
  }
}
