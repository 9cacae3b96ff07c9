/*
 * Binds and later clears the single image field of a DyGrideHolder. It throws if the id is missing
 * or is not an ImageView, or if unbind runs a second time.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class PersonDyImgAdapter$DyGrideHolder_ViewBinding implements Unbinder {
  private PersonDyImgAdapter.DyGrideHolder target;

  @UiThread
  public PersonDyImgAdapter$DyGrideHolder_ViewBinding(PersonDyImgAdapter.DyGrideHolder target,
      View source) {
    this.target = target;

    target.personDyItemImg = Utils.findRequiredViewAsType(source, R.id.personDyItemImg, "field 'personDyItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDyImgAdapter.DyGrideHolder target = this.target;
    // The first unbind sets target to null, so this check rejects every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personDyItemImg = null;
  }
}
