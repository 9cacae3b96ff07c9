/*
 * Connects an IndexFragTCHolder to the views of its inflated grid cell. The constructor looks up
 * eight view ids in the source view and stores each cast result in the matching holder field.
 * Later, unbind nulls those same fields so the holder stops referencing the views. The constructor
 * must run before unbind, and unbind may succeed only once.
 */
package com.zenbero.hsnew.adapter;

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

public class PJSCZYItemAdapter$IndexFragTCAdapter$IndexFragTCHolder_ViewBinding implements Unbinder {
  private PJSCZYItemAdapter.IndexFragTCAdapter.IndexFragTCHolder target;

  @UiThread
  public PJSCZYItemAdapter$IndexFragTCAdapter$IndexFragTCHolder_ViewBinding(
      PJSCZYItemAdapter.IndexFragTCAdapter.IndexFragTCHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the layout or
    // the view is not of the requested class, so a layout mismatch shows up when the holder is
    // built.
    target.indexFragShuiGuoItemImg = Utils.findRequiredViewAsType(source, R.id.indexFragShuiGuoItemImg, "field 'indexFragShuiGuoItemImg'", ImageView.class);
    target.indexFragShuiGuoNameText = Utils.findRequiredViewAsType(source, R.id.indexFragShuiGuoNameText, "field 'indexFragShuiGuoNameText'", TextView.class);
    target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
    target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
    target.indexFragShuiGuoPriceText = Utils.findRequiredViewAsType(source, R.id.indexFragShuiGuoPriceText, "field 'indexFragShuiGuoPriceText'", TextView.class);
    target.indexFragShuiGuoWholeLinear = Utils.findRequiredViewAsType(source, R.id.indexFragShuiGuoWholeLinear, "field 'indexFragShuiGuoWholeLinear'", LinearLayout.class);
    target.indexFragShuiGuoItemPFImg = Utils.findRequiredViewAsType(source, R.id.indexFragShuiGuoItemPFImg, "field 'indexFragShuiGuoItemPFImg'", ImageView.class);
    target.indexFragShuiGuoItemRela = Utils.findRequiredViewAsType(source, R.id.indexFragShuiGuoItemRela, "field 'indexFragShuiGuoItemRela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PJSCZYItemAdapter.IndexFragTCAdapter.IndexFragTCHolder target = this.target;
    // A second unbind finds the target already null and throws, so a double release fails loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even while the holder object itself stays
    // reachable.
    target.indexFragShuiGuoItemImg = null;
    target.indexFragShuiGuoNameText = null;
    target.qianText = null;
    target.qianImg = null;
    target.indexFragShuiGuoPriceText = null;
    target.indexFragShuiGuoWholeLinear = null;
    target.indexFragShuiGuoItemPFImg = null;
    target.indexFragShuiGuoItemRela = null;
  }
}
