/*
 * Binds the six view fields of a PlaceProxyListAdapter row holder to views found by id in source.
 * unbind sets the same fields back to null, so the holder no longer points at them.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.CircleImageView;
import com.zenbero.hsnew.widget.RTextView;

public class PlaceProxyListAdapter$PlaceProxyListViewHolder_ViewBinding implements Unbinder {
  private PlaceProxyListAdapter.PlaceProxyListViewHolder target;

  @UiThread
  public PlaceProxyListAdapter$PlaceProxyListViewHolder_ViewBinding(
      PlaceProxyListAdapter.PlaceProxyListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the expected class; for
    // example, awatar must be a CircleImageView.
    target.awatar = Utils.findRequiredViewAsType(source, R.id.awatar, "field 'awatar'", CircleImageView.class);
    target.proxy_id = Utils.findRequiredViewAsType(source, R.id.proxy_id, "field 'proxy_id'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", RTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", RTextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", RTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceProxyListAdapter.PlaceProxyListViewHolder target = this.target;
    // A second unbind throws here, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awatar = null;
    target.proxy_id = null;
    target.name = null;
    target.phone = null;
    target.level = null;
    target.address = null;
  }
}
