/*
 * Connects a NearbyShopListAdapter.NearbyShopViewHolder to its item layout for ButterKnife. The
 * constructor looks up each view by id and assigns it to the holder field of the same name. unbind
 * clears those fields and may be called only once.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.ShapeImageView;

public class NearbyShopListAdapter$NearbyShopViewHolder_ViewBinding implements Unbinder {
  private NearbyShopListAdapter.NearbyShopViewHolder target;

  @UiThread
  public NearbyShopListAdapter$NearbyShopViewHolder_ViewBinding(NearbyShopListAdapter.NearbyShopViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ShapeImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.contact_info = Utils.findRequiredViewAsType(source, R.id.contact_info, "field 'contact_info'", TextView.class);
    // location_icon is found as a plain View, so only its presence is checked, not its type.
    target.location_icon = Utils.findRequiredView(source, R.id.location_icon, "field 'location_icon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyShopListAdapter.NearbyShopViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.label = null;
    target.title = null;
    target.tag = null;
    target.contact_info = null;
    target.location_icon = null;
  }
}
