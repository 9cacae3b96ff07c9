/*
 * Connects FriendsDynamicsActivity's title bar, list, refresh layout, problem view, placeholder
 * image and toolbar to its fields. No clicks are wired, so no view references are kept and unbind
 * only clears the fields.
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

public class FriendsDynamicsActivity_ViewBinding implements Unbinder {
  /**
   * The only state here; it is nulled on unbind to mark the bindings as cleared.
   */
  private FriendsDynamicsActivity target;

  @UiThread
  public FriendsDynamicsActivity_ViewBinding(FriendsDynamicsActivity target) {
    // Binding runs against the window's decor view, so all these ids must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsDynamicsActivity_ViewBinding(FriendsDynamicsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.fiendDyItemRec = Utils.findRequiredViewAsType(source, R.id.fiendDyItemRec, "field 'fiendDyItemRec'", RecyclerView.class);
    target.fiendDyTwink = Utils.findRequiredViewAsType(source, R.id.fiendDyTwink, "field 'fiendDyTwink'", SmartRefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
    target.rePlaceImgView = Utils.findRequiredViewAsType(source, R.id.rePlaceImgView, "field 'rePlaceImgView'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsDynamicsActivity target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners to remove, clearing the six fields is the whole unbind.
    target.titleBar = null;
    target.fiendDyItemRec = null;
    target.fiendDyTwink = null;
    target.problemView = null;
    target.rePlaceImgView = null;
    target.toolBar = null;
  }
}
