/*
 * Fills the five annotated view fields of MoneyManageActivity from the given source view. The
 * one-argument constructor uses the activity's decor view as that source. Each lookup goes through
 * findRequiredViewAsType, which takes the id, a field description and the expected class. unbind
 * sets all five fields back to null.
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

public class MoneyManageActivity_ViewBinding implements Unbinder {
  private MoneyManageActivity target;

  @UiThread
  public MoneyManageActivity_ViewBinding(MoneyManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyManageActivity_ViewBinding(MoneyManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.sumJFText = Utils.findRequiredViewAsType(source, R.id.sumJFText, "field 'sumJFText'", TextView.class);
    target.xianjintopLinear = Utils.findRequiredViewAsType(source, R.id.xianjintopLinear, "field 'xianjintopLinear'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyManageActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.sumJFText = null;
    target.xianjintopLinear = null;
    target.recyclerView = null;
  }
}
