/*
 * Finds SysSetActivity's views inside a root view and stores nine of them in the activity's
 * fields. Seven clickable views send debounced clicks to the same onViewClicked, which must tell
 * them apart by view id. Four of those seven are also activity fields, while aptitudelayout,
 * gyckLinear and help_center are held only here. unbind nulls the nine fields, removes all seven
 * listeners and may run only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class SysSetActivity_ViewBinding implements Unbinder {
  private SysSetActivity target;

  /**
   * Each of these seven fields holds one clicked view so that unbind can detach its listener;
   * three of them are the only references to views that have no activity field.
   */
  private View view2131296305;

  private View view2131296327;

  private View view2131296349;

  private View view2131296600;

  private View view2131296651;

  private View view2131296943;

  private View view2131297354;

  @UiThread
  public SysSetActivity_ViewBinding(SysSetActivity target) {
    // With no root given, the lookups search the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysSetActivity_ViewBinding(final SysSetActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // A view that is both a field and a click source is looked up once untyped and then cast, so
    // one lookup serves both the field and the listener; a wrong type throws with the quoted field
    // name.
    view = Utils.findRequiredView(source, R.id.complasuggesLinear, "field 'complasuggesLinear' and method 'onViewClicked'");
    target.complasuggesLinear = Utils.castView(view, R.id.complasuggesLinear, "field 'complasuggesLinear'", LinearLayout.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutmeLinear, "field 'aboutmeLinear' and method 'onViewClicked'");
    target.aboutmeLinear = Utils.castView(view, R.id.aboutmeLinear, "field 'aboutmeLinear'", LinearLayout.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verssionUpdateLinear, "field 'verssionUpdateLinear' and method 'onViewClicked'");
    target.verssionUpdateLinear = Utils.castView(view, R.id.verssionUpdateLinear, "field 'verssionUpdateLinear'", LinearLayout.class);
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields, such as this text and the three toggles, get no listener and
    // need no cleanup beyond nulling.
    target.verssionUpdateText = Utils.findRequiredViewAsType(source, R.id.verssionUpdateText, "field 'verssionUpdateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logoutLinear, "field 'logoutLinear' and method 'onViewClicked'");
    target.logoutLinear = Utils.castView(view, R.id.logoutLinear, "field 'logoutLinear'", LinearLayout.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idToggleButton = Utils.findRequiredViewAsType(source, R.id.idToggleButton, "field 'idToggleButton'", ToggleButton.class);
    target.nameToggleButton = Utils.findRequiredViewAsType(source, R.id.nameToggleButton, "field 'nameToggleButton'", ToggleButton.class);
    target.phoneToggleButton = Utils.findRequiredViewAsType(source, R.id.phoneToggleButton, "field 'phoneToggleButton'", ToggleButton.class);
    // These three views exist here only for their clicks, but the lookup still throws if the
    // layout lacks the id.
    view = Utils.findRequiredView(source, R.id.aptitudelayout, "method 'onViewClicked'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gyckLinear, "method 'onViewClicked'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center, "method 'onViewClicked'");
    view2131296600 = view;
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
    SysSetActivity target = this.target;
    // target doubles as the still-bound flag, so a second unbind fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.complasuggesLinear = null;
    target.aboutmeLinear = null;
    target.verssionUpdateLinear = null;
    target.verssionUpdateText = null;
    target.logoutLinear = null;
    target.idToggleButton = null;
    target.nameToggleButton = null;
    target.phoneToggleButton = null;

    // Listeners are removed through the views kept here, because the activity's fields were nulled
    // just above and three views never had a field.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
