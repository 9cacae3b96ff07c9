/*
 * Binds an ItemHolder's ten view fields to views found by id in the row view, and clears them on
 * unbind. The fields are three text views for name, content and time, a nested RecyclerView, two
 * images, a count text, a circular image and two LinearLayouts. Each lookup checks presence and
 * type, so the constructor fails on a layout that lacks one of these ids. Unbind forgets the
 * holder first and throws IllegalStateException if called again.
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

public class UserCommentAdapter$ItemHolder_ViewBinding implements Unbinder {
  private UserCommentAdapter.ItemHolder target;

  @UiThread
  public UserCommentAdapter$ItemHolder_ViewBinding(UserCommentAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.friendNameText = Utils.findRequiredViewAsType(source, R.id.friendNameText, "field 'friendNameText'", TextView.class);
    target.firendContentText = Utils.findRequiredViewAsType(source, R.id.firendContentText, "field 'firendContentText'", TextView.class);
    target.friendImgRec = Utils.findRequiredViewAsType(source, R.id.friendImgRec, "field 'friendImgRec'", RecyclerView.class);
    target.friendTimeText = Utils.findRequiredViewAsType(source, R.id.friendTimeText, "field 'friendTimeText'", TextView.class);
    // The field is named friendWriteImg but is looked up by the id firendWriteImg, matching the
    // @BindView on ItemHolder. A layout change must keep that id spelling.
    target.friendWriteImg = Utils.findRequiredViewAsType(source, R.id.firendWriteImg, "field 'friendWriteImg'", ImageView.class);
    target.friendattImg = Utils.findRequiredViewAsType(source, R.id.friendattImg, "field 'friendattImg'", ImageView.class);
    target.attNumText = Utils.findRequiredViewAsType(source, R.id.attNumText, "field 'attNumText'", TextView.class);
    target.firendItemCircleView = Utils.findRequiredViewAsType(source, R.id.firendItemCircleView, "field 'firendItemCircleView'", CircleImageView.class);
    target.firendItemWholeLinear = Utils.findRequiredViewAsType(source, R.id.firendItemWholeLinear, "field 'firendItemWholeLinear'", LinearLayout.class);
    target.deletLinear = Utils.findRequiredViewAsType(source, R.id.deletLinear, "field 'deletLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes the null check above reject a second
    // unbind.
    this.target = null;

    target.friendNameText = null;
    target.firendContentText = null;
    target.friendImgRec = null;
    target.friendTimeText = null;
    target.friendWriteImg = null;
    target.friendattImg = null;
    target.attNumText = null;
    target.firendItemCircleView = null;
    target.firendItemWholeLinear = null;
    target.deletLinear = null;
  }
}
