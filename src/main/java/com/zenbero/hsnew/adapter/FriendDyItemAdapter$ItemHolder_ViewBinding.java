/*
 * Fills all fifteen ItemHolder fields of a friend post row, covering texts, images, the image grid
 * RecyclerView and several LinearLayout containers, by required lookups in the source view. Unbind
 * nulls the same fields in the same order. Any missing id or wrong view type throws during
 * construction, and unbinding twice throws because the target reference is cleared first.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDyItemAdapter$ItemHolder_ViewBinding implements Unbinder {
  private FriendDyItemAdapter.ItemHolder target;

  @UiThread
  public FriendDyItemAdapter$ItemHolder_ViewBinding(FriendDyItemAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.friendNameText = Utils.findRequiredViewAsType(source, R.id.friendNameText, "field 'friendNameText'", TextView.class);
    target.firendContentText = Utils.findRequiredViewAsType(source, R.id.firendContentText, "field 'firendContentText'", TextView.class);
    // This RecyclerView receives a grid layout and a PhotoAdapter on every bind in
    // FriendDyItemAdapter.
    target.friendImgRec = Utils.findRequiredViewAsType(source, R.id.friendImgRec, "field 'friendImgRec'", RecyclerView.class);
    target.firendAddress = Utils.findRequiredViewAsType(source, R.id.firendAddress, "field 'firendAddress'", TextView.class);
    target.friendTimeText = Utils.findRequiredViewAsType(source, R.id.friendTimeText, "field 'friendTimeText'", TextView.class);
    // The field names here differ in spelling from their ids (firendWriteImg, firendZanImg).
    // Renaming a field or an id means changing this lookup to match.
    target.friendWriteImg = Utils.findRequiredViewAsType(source, R.id.firendWriteImg, "field 'friendWriteImg'", ImageView.class);
    target.friendZanImg = Utils.findRequiredViewAsType(source, R.id.firendZanImg, "field 'friendZanImg'", ImageView.class);
    target.zanNumText = Utils.findRequiredViewAsType(source, R.id.zanNumText, "field 'zanNumText'", TextView.class);
    target.friendattImg = Utils.findRequiredViewAsType(source, R.id.friendattImg, "field 'friendattImg'", ImageView.class);
    target.attNumText = Utils.findRequiredViewAsType(source, R.id.attNumText, "field 'attNumText'", TextView.class);
    target.firendItemCircleView = Utils.findRequiredViewAsType(source, R.id.firendItemCircleView, "field 'firendItemCircleView'", CircleImageView.class);
    // otherGroupLinear holds the reply text views, and otherGroupWholeLinear is the outer
    // container whose visibility shows or hides replies.
    target.otherGroupLinear = Utils.findRequiredViewAsType(source, R.id.otherGroupLinear, "field 'otherGroupLinear'", LinearLayout.class);
    target.firendItemWholeLinear = Utils.findRequiredViewAsType(source, R.id.firendItemWholeLinear, "field 'firendItemWholeLinear'", LinearLayout.class);
    target.otherGroupWholeLinear = Utils.findRequiredViewAsType(source, R.id.otherGroupWholeLinear, "field 'otherGroupWholeLinear'", LinearLayout.class);
    target.deletLinear = Utils.findRequiredViewAsType(source, R.id.deletLinear, "field 'deletLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDyItemAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail fast instead of nulling fields
    // twice.
    this.target = null;

    target.friendNameText = null;
    target.firendContentText = null;
    target.friendImgRec = null;
    target.firendAddress = null;
    target.friendTimeText = null;
    target.friendWriteImg = null;
    target.friendZanImg = null;
    target.zanNumText = null;
    target.friendattImg = null;
    target.attNumText = null;
    target.firendItemCircleView = null;
    target.otherGroupLinear = null;
    target.firendItemWholeLinear = null;
    target.otherGroupWholeLinear = null;
    target.deletLinear = null;
  }
}
