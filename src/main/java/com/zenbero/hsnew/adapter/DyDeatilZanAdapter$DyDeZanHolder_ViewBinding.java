/*
 * Binds the single avatar view of a liker row to DyDeZanHolder.zanImgRec and clears it on unbind.
 * A second unbind throws, because the target reference is already null.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DyDeatilZanAdapter$DyDeZanHolder_ViewBinding implements Unbinder {
  private DyDeatilZanAdapter.DyDeZanHolder target;

  @UiThread
  public DyDeatilZanAdapter$DyDeZanHolder_ViewBinding(DyDeatilZanAdapter.DyDeZanHolder target,
      View source) {
    this.target = target;

    target.zanImgRec = Utils.findRequiredViewAsType(source, R.id.zanImgRec, "field 'zanImgRec'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DyDeatilZanAdapter.DyDeZanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zanImgRec = null;
  }
}
