/*
 * Binds a PJStoreZYActivity window's views to the activity's fields: four groups each made of an
 * image, a text and a clickable container, plus a bottom layout and a fragment container. Clicks
 * on the four containers all go to the activity's single onViewClicked(View) method, which
 * receives the tapped container and must tell them apart by id. Construction performs every lookup
 * immediately and throws IllegalStateException for a missing or mistyped id. unbind nulls the
 * fields, detaches the four listeners and throws if called again.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class PJStoreZYActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, which uses that to refuse a second call.
   */
  private PJStoreZYActivity target;

  /**
   * The four clickable containers are kept as plain View so unbind can detach their listeners
   * after the activity's fields have been nulled.
   */
  private View indefraLinearView;

  private View fenleiLinearView;

  private View orderLinearView;

  private View wangdianLinearView;

  @UiThread
  public PJStoreZYActivity_ViewBinding(PJStoreZYActivity target) {
    // Searches the activity's whole window from its decor view, so the content view must already
    // be set or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PJStoreZYActivity_ViewBinding(final PJStoreZYActivity target, View source) {
    this.target = target;

    View view;
    target.indefraImg = Utils.findRequiredViewAsType(source, R.id.indefraImg, "field 'indefraImg'", ImageView.class);
    target.indefraText = Utils.findRequiredViewAsType(source, R.id.indefraText, "field 'indefraText'", TextView.class);
    // The container is fetched once as View, then cast for the field, stored for unbind and given
    // a listener, so all three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.indefraLinear, "field 'indefraLinear' and method 'onViewClicked'");
    target.indefraLinear = Utils.castView(view, R.id.indefraLinear, "field 'indefraLinear'", LinearLayout.class);
    indefraLinearView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the previous one, so a fast double tap on a container triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fenleiImg = Utils.findRequiredViewAsType(source, R.id.fenleiImg, "field 'fenleiImg'", ImageView.class);
    target.fenleiText = Utils.findRequiredViewAsType(source, R.id.fenleiText, "field 'fenleiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fenleiLinear, "field 'fenleiLinear' and method 'onViewClicked'");
    target.fenleiLinear = Utils.castView(view, R.id.fenleiLinear, "field 'fenleiLinear'", LinearLayout.class);
    fenleiLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.orderImg, "field 'orderImg'", ImageView.class);
    target.orderText = Utils.findRequiredViewAsType(source, R.id.orderText, "field 'orderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderLinear, "field 'orderLinear' and method 'onViewClicked'");
    target.orderLinear = Utils.castView(view, R.id.orderLinear, "field 'orderLinear'", LinearLayout.class);
    orderLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wangdianImg = Utils.findRequiredViewAsType(source, R.id.wangdianImg, "field 'wangdianImg'", ImageView.class);
    target.wangdianText = Utils.findRequiredViewAsType(source, R.id.wangdianText, "field 'wangdianText'", TextView.class);
    // Bound inside the fourth group but with no listener; like every plain field here, a missing
    // id or a view that is not a TextView fails at bind time.
    target.newGoodsPointView = Utils.findRequiredViewAsType(source, R.id.newGoodsPointView, "field 'newGoodsPointView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wangdianLinear, "field 'wangdianLinear' and method 'onViewClicked'");
    target.wangdianLinear = Utils.castView(view, R.id.wangdianLinear, "field 'wangdianLinear'", LinearLayout.class);
    wangdianLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainBottomLinearLayout, "field 'mainBottomLinearLayout'", LinearLayout.class);
    // The fragment_container id is bound as a RelativeLayout, so the layout must declare it with
    // that class or castView throws.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PJStoreZYActivity target = this.target;
    // Clearing target straight after this check makes every later call fail here, so the fields
    // and listeners are released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.indefraImg = null;
    target.indefraText = null;
    target.indefraLinear = null;
    target.fenleiImg = null;
    target.fenleiText = null;
    target.fenleiLinear = null;
    target.orderImg = null;
    target.orderText = null;
    target.orderLinear = null;
    target.wangdianImg = null;
    target.wangdianText = null;
    target.newGoodsPointView = null;
    target.wangdianLinear = null;
    target.mainBottomLinearLayout = null;
    target.fragmentContainer = null;

    // Each listener captures target, so removing it stops the container from keeping the activity
    // reachable after unbind.
    indefraLinearView.setOnClickListener(null);
    indefraLinearView = null;
    fenleiLinearView.setOnClickListener(null);
    fenleiLinearView = null;
    orderLinearView.setOnClickListener(null);
    orderLinearView = null;
    wangdianLinearView.setOnClickListener(null);
    wangdianLinearView = null;
  }
}
