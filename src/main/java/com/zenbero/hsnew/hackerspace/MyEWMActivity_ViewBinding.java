/*
 * Binds nine views of a MyEWMActivity layout to the activity's fields by id and clears them again
 * in unbind. No click handlers are attached, so unbind only has to null the fields.
 */
package com.zenbero.hsnew.hackerspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.zenbero.hsnew.widget.YLCircleImageView;

public class MyEWMActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MyEWMActivity target;

  @UiThread
  public MyEWMActivity_ViewBinding(MyEWMActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEWMActivity_ViewBinding(MyEWMActivity target, View source) {
    this.target = target;

    // Each lookup checks both presence and class, and fails with the quoted field name if the
    // layout lacks the id or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.personHeadView = Utils.findRequiredViewAsType(source, R.id.personHeadView, "field 'personHeadView'", YLCircleImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.phoneNumText = Utils.findRequiredViewAsType(source, R.id.phoneNumText, "field 'phoneNumText'", TextView.class);
    target.ewmImg = Utils.findRequiredViewAsType(source, R.id.ewmImg, "field 'ewmImg'", ImageView.class);
    target.ewmLogo = Utils.findRequiredViewAsType(source, R.id.ewmLogo, "field 'ewmLogo'", YLCircleImageView.class);
    target.ewmImgRela = Utils.findRequiredViewAsType(source, R.id.ewmImgRela, "field 'ewmImgRela'", RelativeLayout.class);
    target.erweimaWholeLinear = Utils.findRequiredViewAsType(source, R.id.erweimaWholeLinear, "field 'erweimaWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEWMActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object itself lives on.
    target.titleBar = null;
    target.toolBar = null;
    target.personHeadView = null;
    target.nameText = null;
    target.phoneNumText = null;
    target.ewmImg = null;
    target.ewmLogo = null;
    target.ewmImgRela = null;
    target.erweimaWholeLinear = null;
  }
}
