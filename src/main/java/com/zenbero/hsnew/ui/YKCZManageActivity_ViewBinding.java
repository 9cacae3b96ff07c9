/*
 * Connects YKCZManageActivity's five view fields to views in its layout and clears them again. The
 * one-argument constructor binds against the window's decor view. The two-argument one looks up
 * each id with findRequiredViewAsType, which fails if a view is absent or of another type. unbind
 * nulls the stored target first, so a second call throws.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;

public class YKCZManageActivity_ViewBinding implements Unbinder {
  private YKCZManageActivity target;

  @UiThread
  public YKCZManageActivity_ViewBinding(YKCZManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKCZManageActivity_ViewBinding(YKCZManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    target.sumJFText = Utils.findRequiredViewAsType(source, R.id.sumJFText, "field 'sumJFText'", TextView.class);
    target.jiayoudouCZLinear = Utils.findRequiredViewAsType(source, R.id.jiayoudouCZLinear, "field 'jiayoudouCZLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YKCZManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBar = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.sumJFText = null;
    target.jiayoudouCZLinear = null;
  }
}
