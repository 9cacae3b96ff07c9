/*
 * Wires the goods-upload screen's views into fields of GoodsUploadActivity and sends taps on six
 * views to its single onViewClicked handler; unbind later reverses both. The constructor looks up
 * each view by id in the source tree and casts it where the field needs a concrete type. It also
 * keeps every clickable view in its own field so that unbind can detach that view's listener.
 * unbind may run only once, because it clears target and a second call throws. The one-argument
 * constructor searches the activity's window, so the content view must already be set.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class GoodsUploadActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind, which uses null to
   * mark the bindings as already cleared.
   */
  private GoodsUploadActivity target;

  /**
   * Holds the goods_cat_layout view only so unbind can remove its click listener; the five view
   * fields below do the same for the other clickable views.
   */
  private View view2131296634;

  private View view2131296308;

  private View view2131296639;

  private View view2131296377;

  private View view2131296636;

  private View view2131296379;

  @UiThread
  public GoodsUploadActivity_ViewBinding(GoodsUploadActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole window and not one
    // sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsUploadActivity_ViewBinding(final GoodsUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", EaseTitleBar.class);
    target.goods_provide_user = Utils.findRequiredViewAsType(source, R.id.goods_provide_user, "field 'goods_provide_user'", EditText.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goods_title'", EditText.class);
    target.retail_price = Utils.findRequiredViewAsType(source, R.id.retail_price, "field 'retail_price'", EditText.class);
    target.supplyPrice = Utils.findRequiredViewAsType(source, R.id.supply_price, "field 'supplyPrice'", EditText.class);
    target.storage = Utils.findRequiredViewAsType(source, R.id.storage, "field 'storage'", EditText.class);
    target.cat_text = Utils.findRequiredViewAsType(source, R.id.cat_text, "field 'cat_text'", TextView.class);
    target.address_text = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'address_text'", TextView.class);
    // Stays an uncast View because the field is assigned the plain view, which also serves as the
    // listener holder.
    view = Utils.findRequiredView(source, R.id.goods_cat_layout, "field 'goods_cat_layout' and method 'onViewClicked'");
    target.goods_cat_layout = view;
    view2131296634 = view;
    // Rapid repeat taps are debounced, so a double tap reaches onViewClicked once; the handler
    // tells its six sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_lyout, "field 'address_lyout' and method 'onViewClicked'");
    target.address_lyout = view;
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsGuideImg = Utils.findRequiredViewAsType(source, R.id.goods_guide_img, "field 'goodsGuideImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goods_show_select_pic, "field 'goodsShowSelectPic' and method 'onViewClicked'");
    // Looked up untyped first, because the same view is kept for the listener and then cast for
    // the typed TextView field.
    target.goodsShowSelectPic = Utils.castView(view, R.id.goods_show_select_pic, "field 'goodsShowSelectPic'", TextView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recGoodsShow = Utils.findRequiredViewAsType(source, R.id.rec_goods_show, "field 'recGoodsShow'", RecyclerView.class);
    target.recGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rec_goods_detail, "field 'recGoodsDetail'", RecyclerView.class);
    // btn_commit and the two picker buttons below only get click handling and are not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_guide_select_pic, "method 'onViewClicked'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_goods_detal_select_pic, "method 'onViewClicked'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the clears below still reach the activity after the field is nulled.
    GoodsUploadActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.goods_provide_user = null;
    target.goods_title = null;
    target.retail_price = null;
    target.supplyPrice = null;
    target.storage = null;
    target.cat_text = null;
    target.address_text = null;
    target.goods_cat_layout = null;
    target.address_lyout = null;
    target.goodsGuideImg = null;
    target.goodsShowSelectPic = null;
    target.recGoodsShow = null;
    target.recGoodsDetail = null;

    // Removing each listener drops the anonymous listener, which captures target, so the views no
    // longer reference the activity.
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
