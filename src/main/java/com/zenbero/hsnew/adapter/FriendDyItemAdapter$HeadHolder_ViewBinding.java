/*
 * Fills the HeadHolder fields for the header's background image, round avatar, name, intro text
 * and problemView container by required lookups in the source view, and nulls them on unbind. A
 * missing id or a wrong view type throws during construction. A second unbind throws, because the
 * target is cleared.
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

public class FriendDyItemAdapter$HeadHolder_ViewBinding implements Unbinder {
  private FriendDyItemAdapter.HeadHolder target;

  @UiThread
  public FriendDyItemAdapter$HeadHolder_ViewBinding(FriendDyItemAdapter.HeadHolder target,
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
    FriendDyItemAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meBgImg = null;
    target.meCircleView = null;
    target.meName = null;
    target.meJJText = null;
    target.problemView = null;
  }
}
