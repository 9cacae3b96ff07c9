/*
 * Binds the views of OrderDetailActivity2's layout into that activity's fields and sends taps on
 * the submit view to the activity's onViewClicked method. The constructor looks up each view by
 * resource id under a root view and assigns it to the activity. It fails at once if an id is
 * absent or the view has the wrong type. unbind reverses this by nulling every bound field and
 * detaching the click listener, and it may run only once per binding.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.recyclerview.ScroolRecyclerView;

public class OrderDetailActivity2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. unbind sets this to null, and a second unbind
   * call detects that null.
   */
  private OrderDetailActivity2 target;

  /**
   * Holds the submit view so unbind can still remove its click listener after the activity's
   * submitText field has been nulled.
   */
  private View view2131297259;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the first required lookup, title_bar, throws.
   */
  @UiThread
  public OrderDetailActivity2_ViewBinding(OrderDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in order. If a lookup throws partway through, the fields bound before it
   * stay set on the activity, and no listener is attached to the submit view if the failure comes
   * earlier.
   */
  @UiThread
  public OrderDetailActivity2_ViewBinding(final OrderDetailActivity2 target, View source) {
    this.target = target;

    // Temporary holder for a view that needs both a field assignment and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not an
    // instance of the given class. The quoted text only names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    target.qxzdzText = Utils.findRequiredViewAsType(source, R.id.qxzdzText, "field 'qxzdzText'", TextView.class);
    target.addressSelectImg = Utils.findRequiredViewAsType(source, R.id.addressSelectImg, "field 'addressSelectImg'", ImageView.class);
    target.selectLinear = Utils.findRequiredViewAsType(source, R.id.selectLinear, "field 'selectLinear'", LinearLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.morenText = Utils.findRequiredViewAsType(source, R.id.morenText, "field 'morenText'", TextView.class);
    target.wholeAddressText = Utils.findRequiredViewAsType(source, R.id.wholeAddressText, "field 'wholeAddressText'", TextView.class);
    target.wholeLinear = Utils.findRequiredViewAsType(source, R.id.wholeLinear, "field 'wholeLinear'", LinearLayout.class);
    target.toArrowImg = Utils.findRequiredViewAsType(source, R.id.toArrowImg, "field 'toArrowImg'", ImageView.class);
    target.modifyImg = Utils.findRequiredViewAsType(source, R.id.modifyImg, "field 'modifyImg'", ImageView.class);
    target.modifyLinear = Utils.findRequiredViewAsType(source, R.id.modifyLinear, "field 'modifyLinear'", RelativeLayout.class);
    target.wholeRela = Utils.findRequiredViewAsType(source, R.id.wholeRela, "field 'wholeRela'", RelativeLayout.class);
    target.oderDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.oderDetailRecyclerView, "field 'oderDetailRecyclerView'", ScroolRecyclerView.class);
    target.zffsDetailText = Utils.findRequiredViewAsType(source, R.id.zffsDetailText, "field 'zffsDetailText'", TextView.class);
    target.hbyhqDetailText = Utils.findRequiredViewAsType(source, R.id.hbyhqDetailText, "field 'hbyhqDetailText'", TextView.class);
    target.selecthbyhqLinear = Utils.findRequiredViewAsType(source, R.id.selecthbyhqLinear, "field 'selecthbyhqLinear'", LinearLayout.class);
    target.tjbzEditText = Utils.findRequiredViewAsType(source, R.id.tjbzEditText, "field 'tjbzEditText'", EditText.class);
    target.yfmanText = Utils.findRequiredViewAsType(source, R.id.yfmanText, "field 'yfmanText'", TextView.class);
    target.yunfeiPriceText = Utils.findRequiredViewAsType(source, R.id.yunfeiPriceText, "field 'yunfeiPriceText'", TextView.class);
    target.yunFeiLinear = Utils.findRequiredViewAsType(source, R.id.yunFeiLinear, "field 'yunFeiLinear'", LinearLayout.class);
    target.qianzhjText = Utils.findRequiredViewAsType(source, R.id.qianzhjText, "field 'qianzhjText'", TextView.class);
    target.qianzhjImg = Utils.findRequiredViewAsType(source, R.id.qianzhjImg, "field 'qianzhjImg'", ImageView.class);
    target.priceCurText = Utils.findRequiredViewAsType(source, R.id.priceCurText, "field 'priceCurText'", TextView.class);
    target.qianyjText = Utils.findRequiredViewAsType(source, R.id.qianyjText, "field 'qianyjText'", TextView.class);
    target.qianyjImg = Utils.findRequiredViewAsType(source, R.id.qianyjImg, "field 'qianyjImg'", ImageView.class);
    target.yjPriceCurText = Utils.findRequiredViewAsType(source, R.id.yjPriceCurText, "field 'yjPriceCurText'", TextView.class);
    // This lookup is untyped first so the same view can be cast into submitText and also given a
    // listener. If the id is missing, the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131297259 = view;
    // The debouncing listener ignores a repeat click that arrives before its reset runs on the UI
    // thread, so a quick double tap reaches onViewClicked once. The tapped view is passed on so
    // the activity can tell which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.buttonLinear = Utils.findRequiredViewAsType(source, R.id.buttonLinear, "field 'buttonLinear'", LinearLayout.class);
    target.xiadatimeText = Utils.findRequiredViewAsType(source, R.id.xiadatimeText, "field 'xiadatimeText'", TextView.class);
  }

  /**
   * Call this at most once. Afterwards every view field on the activity is null, so any later code
   * that uses those fields gets a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity2 target = this.target;
    // A second call finds target already null and throws, so a double unbind is reported instead
    // of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above trips on any later call
    // even if nulling the fields fails.
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.qxzdzText = null;
    target.addressSelectImg = null;
    target.selectLinear = null;
    target.nameText = null;
    target.phoneText = null;
    target.morenText = null;
    target.wholeAddressText = null;
    target.wholeLinear = null;
    target.toArrowImg = null;
    target.modifyImg = null;
    target.modifyLinear = null;
    target.wholeRela = null;
    target.oderDetailRecyclerView = null;
    target.zffsDetailText = null;
    target.hbyhqDetailText = null;
    target.selecthbyhqLinear = null;
    target.tjbzEditText = null;
    target.yfmanText = null;
    target.yunfeiPriceText = null;
    target.yunFeiLinear = null;
    target.qianzhjText = null;
    target.qianzhjImg = null;
    target.priceCurText = null;
    target.qianyjText = null;
    target.qianyjImg = null;
    target.yjPriceCurText = null;
    target.submitText = null;
    target.buttonLinear = null;
    target.xiadatimeText = null;

    // Removing the listener drops the view's reference, through the anonymous listener, back to
    // the activity.
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
  }
}
