/*
 * Connects the three view fields of HQZJFonctionGrideHolder to views found by id in a row view,
 * and clears them again on unbind. The constructor does every lookup at once. unbind may run only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

@SuppressWarnings("unchecked")
public class HQZJFonctionGrideAdapter$HQZJFonctionGrideHolder_ViewBinding implements Unbinder {
  private HQZJFonctionGrideAdapter.HQZJFonctionGrideHolder target;

  @UiThread
  public HQZJFonctionGrideAdapter$HQZJFonctionGrideHolder_ViewBinding(HQZJFonctionGrideAdapter.HQZJFonctionGrideHolder target,
      View source) {
    this.target = target;

    // Each lookup casts the found view to the given class. The quoted field name identifies the
    // field in the error raised when the id is absent from source.
    target.grideItemImageView = Utils.findRequiredViewAsType(source, R.id.grideItemImageView, "field 'grideItemImageView'", ImageView.class);
    target.grideItemTxet = Utils.findRequiredViewAsType(source, R.id.grideItemTxet, "field 'grideItemTxet'", TextView.class);
    target.grideItemLinear = Utils.findRequiredViewAsType(source, R.id.grideItemLinear, "field 'grideItemLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQZJFonctionGrideAdapter.HQZJFonctionGrideHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind fail instead of
    // clearing twice.
    this.target = null;

    target.grideItemImageView = null;
    target.grideItemTxet = null;
    target.grideItemLinear = null;
  }
}
