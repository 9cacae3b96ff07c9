/*
 * Fills the five view fields of a comment row's CommentHolder by looking up each view by id in the
 * source view, and nulls them again on unbind. Construction is marked for the UI thread.
 * ButterKnife's required lookup throws if an id is absent or the view has another type. The
 * instance holds its target only until unbind, so it can be unbound once.
 */
package com.zenbero.hsnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DyDeatilComAdapter$CommentHolder_ViewBinding implements Unbinder {
  private DyDeatilComAdapter.CommentHolder target;

  @UiThread
  public DyDeatilComAdapter$CommentHolder_ViewBinding(DyDeatilComAdapter.CommentHolder target,
      View source) {
    this.target = target;

    target.cheadImg = Utils.findRequiredViewAsType(source, R.id.cheadImg, "field 'cheadImg'", CircleImageView.class);
    target.cnameText = Utils.findRequiredViewAsType(source, R.id.cnameText, "field 'cnameText'", TextView.class);
    target.ctimeText = Utils.findRequiredViewAsType(source, R.id.ctimeText, "field 'ctimeText'", TextView.class);
    target.ccontentText = Utils.findRequiredViewAsType(source, R.id.ccontentText, "field 'ccontentText'", TextView.class);
    target.ccommentLinear = Utils.findRequiredViewAsType(source, R.id.ccommentLinear, "field 'ccommentLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DyDeatilComAdapter.CommentHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means that a failure midway still leaves
    // the binding unusable.
    this.target = null;

    target.cheadImg = null;
    target.cnameText = null;
    target.ctimeText = null;
    target.ccontentText = null;
    target.ccommentLinear = null;
  }
}
