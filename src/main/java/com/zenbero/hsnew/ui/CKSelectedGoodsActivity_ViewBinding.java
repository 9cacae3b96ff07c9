/*
 * Binds the views of CKSelectedGoodsActivity's layout into its fields and sends clicks on ghspText
 * and on the item panel to the activity's onViewClicked. The constructor looks up each view by id
 * under the source view, and a missing or wrongly typed view throws. unbind nulls the activity's
 * fields and removes both listeners. The two view fields exist only so unbind can reach those
 * listeners, and unbind may run only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CKSelectedGoodsActivity_ViewBinding implements Unbinder {
  private CKSelectedGoodsActivity target;

  /**
   * Kept so unbind can detach the listener that was set on ghspText.
   */
  private View ghspTextView;

  /**
   * Kept so unbind can detach the listener that was set on the item panel.
   */
  private View pjStoreWholeLinearView;

  @UiThread
  public CKSelectedGoodsActivity_ViewBinding(CKSelectedGoodsActivity target) {
    // With no source view given, the decor view is the root, so the whole window is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CKSelectedGoodsActivity_ViewBinding(final CKSelectedGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
    // ghspText needs both a field and a click handler, so it is found untyped, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.ghspText, "field 'ghspText' and method 'onViewClicked'");
    target.ghspText = Utils.castView(view, R.id.ghspText, "field 'ghspText'", TextView.class);
    ghspTextView = view;
    // The debounced listener passes only one of several rapid taps on to onViewClicked, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ckRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ckRefreshLayout, "field 'ckRefreshLayout'", SmartRefreshLayout.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.selectImg, "field 'selectImg'", ImageView.class);
    target.selectLinear = Utils.findRequiredViewAsType(source, R.id.selectLinear, "field 'selectLinear'", LinearLayout.class);
    target.pjStoreImg = Utils.findRequiredViewAsType(source, R.id.pjStoreImg, "field 'pjStoreImg'", ImageView.class);
    target.pFImg = Utils.findRequiredViewAsType(source, R.id.pFImg, "field 'pFImg'", ImageView.class);
    target.pjStoreTitle = Utils.findRequiredViewAsType(source, R.id.pjStoreTitle, "field 'pjStoreTitle'", TextView.class);
    target.pjStoreBQRecyc = Utils.findRequiredViewAsType(source, R.id.pjStoreBQRecyc, "field 'pjStoreBQRecyc'", RecyclerView.class);
    target.qianText = Utils.findRequiredViewAsType(source, R.id.qianText, "field 'qianText'", TextView.class);
    target.qianImg = Utils.findRequiredViewAsType(source, R.id.qianImg, "field 'qianImg'", ImageView.class);
    target.pjStorePriceText = Utils.findRequiredViewAsType(source, R.id.pjStorePriceText, "field 'pjStorePriceText'", TextView.class);
    target.xstxPriceNumText = Utils.findRequiredViewAsType(source, R.id.xstxPriceNumText, "field 'xstxPriceNumText'", TextView.class);
    // The whole item panel is clickable, and the activity uses clicks on it to open the detail
    // screen with the stored goodsId.
    view = Utils.findRequiredView(source, R.id.pjStoreWholeLinear, "field 'pjStoreWholeLinear' and method 'onViewClicked'");
    target.pjStoreWholeLinear = Utils.castView(view, R.id.pjStoreWholeLinear, "field 'pjStoreWholeLinear'", LinearLayout.class);
    pjStoreWholeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CKSelectedGoodsActivity target = this.target;
    // target is cleared right after this check, so calling unbind twice throws here instead of
    // clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.toolBar = null;
    target.ghspText = null;
    target.ckRefreshLayout = null;
    target.selectImg = null;
    target.selectLinear = null;
    target.pjStoreImg = null;
    target.pFImg = null;
    target.pjStoreTitle = null;
    target.pjStoreBQRecyc = null;
    target.qianText = null;
    target.qianImg = null;
    target.pjStorePriceText = null;
    target.xstxPriceNumText = null;
    // The activity's view fields are null after this point, so any later callback in the activity
    // that reads them, such as a late network reply, would hit null.
    target.pjStoreWholeLinear = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    ghspTextView.setOnClickListener(null);
    ghspTextView = null;
    pjStoreWholeLinearView.setOnClickListener(null);
    pjStoreWholeLinearView = null;
  }
}
