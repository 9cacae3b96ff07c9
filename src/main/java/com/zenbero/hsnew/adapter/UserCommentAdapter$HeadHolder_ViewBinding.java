/*
 * Binds a HeadHolder's five view fields to views found by id in the given view, and clears them on
 * unbind. The fields are a background image, a circular avatar, two text views and a
 * RelativeLayout. Each lookup checks both presence and type, so a layout that lacks one of these
 * ids, or has another view class under it, fails the constructor. Unbind can run once; a second
 * call throws IllegalStateException because the target is already null.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCommentAdapter$HeadHolder_ViewBinding implements Unbinder {
  private UserCommentAdapter.HeadHolder target;

  @UiThread
  public UserCommentAdapter$HeadHolder_ViewBinding(UserCommentAdapter.HeadHolder target,
      View source) {
    this.target = target;

    target.meBgImg = Utils.findRequiredViewAsType(source, R.id.meBgImg, "field 'meBgImg'", ImageView.class);
    target.meCircleView = Utils.findRequiredViewAsType(source, R.id.meCircleView, "field 'meCircleView'", CircleImageView.class);
    target.meName = Utils.findRequiredViewAsType(source, R.id.meName, "field 'meName'", TextView.class);
    target.meJJText = Utils.findRequiredViewAsType(source, R.id.meJJText, "field 'meJJText'", TextView.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meBgImg = null;
    target.meCircleView = null;
    target.meName = null;
    target.meJJText = null;
    target.problemView = null;
  }
}
