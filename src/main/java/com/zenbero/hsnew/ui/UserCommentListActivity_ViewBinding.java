/*
 * Fills the activity's @BindView fields from its view tree and clears them again on unbind. Each
 * field is looked up by id and checked against its declared type. The one-argument constructor
 * uses the window's decor view as the root for every lookup. unbind may run only once, because it
 * nulls the target and throws on a second call.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCommentListActivity_ViewBinding implements Unbinder {
  private UserCommentListActivity target;

  @UiThread
  public UserCommentListActivity_ViewBinding(UserCommentListActivity target) {
    // The decor view contains the content set by setContentView, so binding must happen after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommentListActivity_ViewBinding(UserCommentListActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when a view with this id is missing or
    // has a different type.
    target.fiendDyItemRec = Utils.findRequiredViewAsType(source, R.id.fiendDyItemRec, "field 'fiendDyItemRec'", RecyclerView.class);
    target.fiendDyTwink = Utils.findRequiredViewAsType(source, R.id.fiendDyTwink, "field 'fiendDyTwink'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.rePlaceImgView = Utils.findRequiredViewAsType(source, R.id.rePlaceImgView, "field 'rePlaceImgView'", ImageView.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentListActivity target = this.target;
    // Nulling target below makes a second unbind call throw here instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.fiendDyItemRec = null;
    target.fiendDyTwink = null;
    target.titleBar = null;
    target.toolBar = null;
    target.rePlaceImgView = null;
    target.problemView = null;
  }
}
