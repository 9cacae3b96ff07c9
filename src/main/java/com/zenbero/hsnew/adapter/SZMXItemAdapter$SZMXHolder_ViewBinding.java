/*
 * Assigns the three view fields of an SZMXHolder by id from the item view and clears them on
 * unbind. The first unbind nulls target, so a second call throws IllegalStateException.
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

public class SZMXItemAdapter$SZMXHolder_ViewBinding implements Unbinder {
  private SZMXItemAdapter.SZMXHolder target;

  @UiThread
  public SZMXItemAdapter$SZMXHolder_ViewBinding(SZMXItemAdapter.SZMXHolder target, View source) {
    this.target = target;

    // The field description in quotes goes to the ButterKnife lookup helper for its error message
    // when the id is missing or the view has the wrong type.
    target.szmxItemTitle = Utils.findRequiredViewAsType(source, R.id.szmxItemTitle, "field 'szmxItemTitle'", TextView.class);
    target.szmxItemNum = Utils.findRequiredViewAsType(source, R.id.szmxItemNum, "field 'szmxItemNum'", TextView.class);
    target.szmxWholeLinear = Utils.findRequiredViewAsType(source, R.id.szmxWholeLinear, "field 'szmxWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZMXItemAdapter.SZMXHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.szmxItemTitle = null;
    target.szmxItemNum = null;
    target.szmxWholeLinear = null;
  }
}
