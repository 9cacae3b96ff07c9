/*
 * Looks up the views of ActActivity's layout, stores each in the activity's field of the same
 * name, and routes clicks on yiwenImg to the activity's onViewClicked; unbind undoes both. The
 * one-argument constructor searches from the window's decor view, so the activity must have set
 * its content view before it runs. Every lookup is required: a missing view, or one of the wrong
 * class, stops construction with an exception that names the field. unbind may run once, and
 * afterwards the activity's view fields are null.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.ChouJiangLayout;
import com.zenbero.hsnew.widget.CirCleView;
import com.zenbero.hsnew.widget.CircleMenuLayout;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class ActActivity_ViewBinding implements Unbinder {
  private ActActivity target;

  /**
   * Keeps the view that got the click listener, so unbind can still detach the listener after the
   * activity's own field has been cleared.
   */
  private View view7f0904c6;

  @UiThread
  public ActActivity_ViewBinding(ActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActActivity_ViewBinding(final ActActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.cirCleView = Utils.findRequiredViewAsType(source, R.id.cirCleView, "field 'cirCleView'", CirCleView.class);
    // Fetched untyped first because the same view both fills the yiwenImg field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.yiwenImg, "field 'yiwenImg' and method 'onViewClicked'");
    target.yiwenImg = Utils.castView(view, R.id.yiwenImg, "field 'yiwenImg'", ImageView.class);
    view7f0904c6 = view;
    // The debouncing listener passes one click to doClick and ignores further clicks until it
    // re-enables itself, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.idCircleMenuItemCenter = Utils.findRequiredViewAsType(source, R.id.id_circle_menu_item_center, "field 'idCircleMenuItemCenter'", RelativeLayout.class);
    target.idMenulayout = Utils.findRequiredViewAsType(source, R.id.id_menulayout, "field 'idMenulayout'", CircleMenuLayout.class);
    target.anNiuJian = Utils.findRequiredViewAsType(source, R.id.anNiuJian, "field 'anNiuJian'", ImageView.class);
    target.anNiuImg = Utils.findRequiredViewAsType(source, R.id.anNiuImg, "field 'anNiuImg'", ImageView.class);
    target.anNiuRela = Utils.findRequiredViewAsType(source, R.id.anNiuRela, "field 'anNiuRela'", RelativeLayout.class);
    target.chouJiangLayout = Utils.findRequiredViewAsType(source, R.id.chouJiangLayout, "field 'chouJiangLayout'", ChouJiangLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above instead of running
    // twice.
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.cirCleView = null;
    target.yiwenImg = null;
    target.centerImg = null;
    target.idCircleMenuItemCenter = null;
    target.idMenulayout = null;
    target.anNiuJian = null;
    target.anNiuImg = null;
    target.anNiuRela = null;
    target.chouJiangLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity it captured as
    // target.
    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
  }
}
