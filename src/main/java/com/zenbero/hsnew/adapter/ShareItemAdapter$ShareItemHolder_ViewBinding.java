/*
 * Binds a ShareItemHolder's four view fields to views found by id in the row view, and clears them
 * again on unbind. The constructor fails if any id is missing or holds a view of the wrong type.
 * Unbind drops its reference to the holder first, so a second call throws IllegalStateException.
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

public class ShareItemAdapter$ShareItemHolder_ViewBinding implements Unbinder {
  private ShareItemAdapter.ShareItemHolder target;

  @UiThread
  public ShareItemAdapter$ShareItemHolder_ViewBinding(ShareItemAdapter.ShareItemHolder target,
      View source) {
    this.target = target;

    target.shareInerNameText = Utils.findRequiredViewAsType(source, R.id.shareInerNameText, "field 'shareInerNameText'", TextView.class);
    target.shareInerTimeText = Utils.findRequiredViewAsType(source, R.id.shareInerTimeText, "field 'shareInerTimeText'", TextView.class);
    target.shareInerPhoneText = Utils.findRequiredViewAsType(source, R.id.shareInerPhoneText, "field 'shareInerPhoneText'", TextView.class);
    target.shareInerItemLinear = Utils.findRequiredViewAsType(source, R.id.shareInerItemLinear, "field 'shareInerItemLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareItemAdapter.ShareItemHolder target = this.target;
    // A null target means unbind already ran, so unbind can be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareInerNameText = null;
    target.shareInerTimeText = null;
    target.shareInerPhoneText = null;
    target.shareInerItemLinear = null;
  }
}
