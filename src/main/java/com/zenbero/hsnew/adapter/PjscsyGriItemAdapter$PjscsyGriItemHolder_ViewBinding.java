/*
 * Connects the four view fields of a PjscsyGriItemAdapter row holder to views found by id in
 * source, and later clears them. The constructor looks up and casts each view, and unbind nulls
 * the same fields, so both lists must stay in step with the holder's @BindView fields.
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

public class PjscsyGriItemAdapter$PjscsyGriItemHolder_ViewBinding implements Unbinder {
  private PjscsyGriItemAdapter.PjscsyGriItemHolder target;

  @UiThread
  public PjscsyGriItemAdapter$PjscsyGriItemHolder_ViewBinding(
      PjscsyGriItemAdapter.PjscsyGriItemHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing from source or the view
    // has another class, so a layout change shows up when the holder is created.
    target.pjscsyItemImg = Utils.findRequiredViewAsType(source, R.id.pjscsyItemImg, "field 'pjscsyItemImg'", ImageView.class);
    target.pjscsyItemTextView = Utils.findRequiredViewAsType(source, R.id.pjscsyItemTextView, "field 'pjscsyItemTextView'", TextView.class);
    target.pjscsyItemLinear = Utils.findRequiredViewAsType(source, R.id.pjscsyItemLinear, "field 'pjscsyItemLinear'", LinearLayout.class);
    target.pjscsyItemImgLinear = Utils.findRequiredViewAsType(source, R.id.pjscsyItemImgLinear, "field 'pjscsyItemImgLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PjscsyGriItemAdapter.PjscsyGriItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pjscsyItemImg = null;
    target.pjscsyItemTextView = null;
    target.pjscsyItemLinear = null;
    target.pjscsyItemImgLinear = null;
  }
}
