/*
 * Binds a PJSCZYItemHolder to its section row. The constructor resolves the title text, the nested
 * RecyclerView and the clickable title row into the holder's fields, and unbind clears them again.
 * Calling unbind after the bindings are cleared throws.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class PJSCZYItemAdapter$PJSCZYItemHolder_ViewBinding implements Unbinder {
  private PJSCZYItemAdapter.PJSCZYItemHolder target;

  @UiThread
  public PJSCZYItemAdapter$PJSCZYItemHolder_ViewBinding(PJSCZYItemAdapter.PJSCZYItemHolder target,
      View source) {
    this.target = target;

    // If any of these three ids is absent or has another view type, binding fails at holder
    // creation rather than at first use.
    target.itemTitleText = Utils.findRequiredViewAsType(source, R.id.itemTitleText, "field 'itemTitleText'", TextView.class);
    target.itemRecycle = Utils.findRequiredViewAsType(source, R.id.itemRecycle, "field 'itemRecycle'", RecyclerView.class);
    target.itemTitleLinear = Utils.findRequiredViewAsType(source, R.id.itemTitleLinear, "field 'itemTitleLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PJSCZYItemAdapter.PJSCZYItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleText = null;
    target.itemRecycle = null;
    target.itemTitleLinear = null;
  }
}
