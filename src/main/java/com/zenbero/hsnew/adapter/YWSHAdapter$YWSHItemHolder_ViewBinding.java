/*
 * Connects a YWSHAdapter.YWSHItemHolder's @BindView fields to the matching views in its row, as
 * ButterKnife.bind does when the holder is built. The constructor looks up each id under source
 * and casts the view to the field's type. unbind later sets the same fields to null, so the holder
 * stops referencing the views.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class YWSHAdapter$YWSHItemHolder_ViewBinding implements Unbinder {
  private YWSHAdapter.YWSHItemHolder target;

  @UiThread
  public YWSHAdapter$YWSHItemHolder_ViewBinding(YWSHAdapter.YWSHItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // missing or the view has another type. So ywshitem_layout must contain all eight ids, with
    // the types shown here.
    target.yhmValueText = Utils.findRequiredViewAsType(source, R.id.yhmValueText, "field 'yhmValueText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.jhjeText = Utils.findRequiredViewAsType(source, R.id.jhjeText, "field 'jhjeText'", TextView.class);
    target.nameValueText = Utils.findRequiredViewAsType(source, R.id.nameValueText, "field 'nameValueText'", TextView.class);
    target.cktpText = Utils.findRequiredViewAsType(source, R.id.cktpText, "field 'cktpText'", TextView.class);
    target.jihuoText = Utils.findRequiredViewAsType(source, R.id.jihuoText, "field 'jihuoText'", TextView.class);
    target.deleteText = Utils.findRequiredViewAsType(source, R.id.deleteText, "field 'deleteText'", TextView.class);
    target.ywshWholeLinear = Utils.findRequiredViewAsType(source, R.id.ywshWholeLinear, "field 'ywshWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YWSHAdapter.YWSHItemHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yhmValueText = null;
    target.statusText = null;
    target.jhjeText = null;
    target.nameValueText = null;
    target.cktpText = null;
    target.jihuoText = null;
    target.deleteText = null;
    target.ywshWholeLinear = null;
  }
}
