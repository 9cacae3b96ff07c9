/*
 * Connects FriendDyDetailTwoActivity's fields to the views of its layout and wires four of them
 * (head image, delete text, like image and write image) to the activity's onViewClicked. The other
 * views, including the three lists, xieImg and zanImgq, are bound as fields only. Each clickable
 * view is also kept in a field here so that unbind can take its listener off. unbind nulls the
 * activity's fields and the kept views, and a second call throws.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.recyclerview.ScroolRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDyDetailTwoActivity_ViewBinding implements Unbinder {
  private FriendDyDetailTwoActivity target;

  /**
   * Each of these four fields holds one clickable view, kept only for unbind to clear its
   * listener.
   */
  private View deletTextView;

  private View detailHeadImgView;

  private View zanImgView;

  private View writeImgView;

  @UiThread
  public FriendDyDetailTwoActivity_ViewBinding(FriendDyDetailTwoActivity target) {
    // The decor view as root lets every id in the window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDyDetailTwoActivity_ViewBinding(final FriendDyDetailTwoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // The head image is both a field and a click source; the tapped view is passed on so that one
    // handler can serve all four sources.
    view = Utils.findRequiredView(source, R.id.detailHeadImg, "field 'detailHeadImg' and method 'onViewClicked'");
    target.detailHeadImg = Utils.castView(view, R.id.detailHeadImg, "field 'detailHeadImg'", CircleImageView.class);
    detailHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailNameText = Utils.findRequiredViewAsType(source, R.id.detailNameText, "field 'detailNameText'", TextView.class);
    // Same wiring for the delete text: field plus a debounced click into the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.deletText, "field 'deletText' and method 'onViewClicked'");
    target.deletText = Utils.castView(view, R.id.deletText, "field 'deletText'", TextView.class);
    deletTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailContentText = Utils.findRequiredViewAsType(source, R.id.detailContentText, "field 'detailContentText'", TextView.class);
    target.detailImgRec = Utils.findRequiredViewAsType(source, R.id.detailImgRec, "field 'detailImgRec'", ScroolRecyclerView.class);
    target.dyDetailTime = Utils.findRequiredViewAsType(source, R.id.dyDetailTime, "field 'dyDetailTime'", TextView.class);
    target.zanHeadImgRec = Utils.findRequiredViewAsType(source, R.id.zanHeadImgRec, "field 'zanHeadImgRec'", ScroolRecyclerView.class);
    target.dyDetailCommentRec = Utils.findRequiredViewAsType(source, R.id.dyDetailCommentRec, "field 'dyDetailCommentRec'", ScroolRecyclerView.class);
    // The like image is wired like the others; all four listeners call the same method with the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.zanImg, "field 'zanImg' and method 'onViewClicked'");
    target.zanImg = Utils.castView(view, R.id.zanImg, "field 'zanImg'", ImageView.class);
    zanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // xieImg is bound as a field only and gets no click listener here.
    target.xieImg = Utils.findRequiredViewAsType(source, R.id.xieImg, "field 'xieImg'", ImageView.class);
    // The write image is the last clickable view; its reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.writeImg, "field 'writeImg' and method 'onViewClicked'");
    target.writeImg = Utils.castView(view, R.id.writeImg, "field 'writeImg'", ImageView.class);
    writeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zanImgq, the two whole-section layouts and rePlaceImgView are plain fields with no
    // listeners.
    target.zanImgq = Utils.findRequiredViewAsType(source, R.id.zanImgq, "field 'zanImgq'", ImageView.class);
    target.dyZanWholeLinear = Utils.findRequiredViewAsType(source, R.id.dyZanWholeLinear, "field 'dyZanWholeLinear'", LinearLayout.class);
    target.dyComWholeLinear = Utils.findRequiredViewAsType(source, R.id.dyComWholeLinear, "field 'dyComWholeLinear'", LinearLayout.class);
    target.rePlaceImgView = Utils.findRequiredViewAsType(source, R.id.rePlaceImgView, "field 'rePlaceImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDyDetailTwoActivity target = this.target;
    // Once target is null the bindings are gone, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds its
    // views.
    target.titleBar = null;
    target.detailHeadImg = null;
    target.detailNameText = null;
    target.deletText = null;
    target.detailContentText = null;
    target.detailImgRec = null;
    target.dyDetailTime = null;
    target.zanHeadImgRec = null;
    target.dyDetailCommentRec = null;
    target.zanImg = null;
    target.xieImg = null;
    target.writeImg = null;
    target.zanImgq = null;
    target.dyZanWholeLinear = null;
    target.dyComWholeLinear = null;
    target.rePlaceImgView = null;

    // Each of the four listeners is removed before its view reference is cleared, in the same set
    // as wired above.
    deletTextView.setOnClickListener(null);
    deletTextView = null;
    detailHeadImgView.setOnClickListener(null);
    detailHeadImgView = null;
    zanImgView.setOnClickListener(null);
    zanImgView = null;
    writeImgView.setOnClickListener(null);
    writeImgView = null;
  }
}
