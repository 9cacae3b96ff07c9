/*
 * ButterKnife binding for CategoryActivity. It finds the two RecyclerViews and three LinearLayouts
 * under a root view and assigns them to the activity's fields. The return and search layouts also
 * get click listeners that route to onViewClicked. Those two views are kept in their own fields so
 * that unbind can detach the listeners after it has nulled the activity's fields. The
 * single-argument constructor uses the window's decor view as the root, and any missing id makes
 * the lookup throw.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view, after the activity's own
   * field has already been nulled.
   */
  private View btnReturnView;

  private View searchView;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    // The view is found and cast in two steps so that the untyped view can be kept and given a
    // listener, while the field receives the LinearLayout.
    view = Utils.findRequiredView(source, R.id.btnReturnLinear, "field 'btnReturnLinear' and method 'onViewClicked'");
    target.btnReturnLinear = Utils.castView(view, R.id.btnReturnLinear, "field 'btnReturnLinear'", LinearLayout.class);
    btnReturnView = view;
    // ButterKnife's DebouncingOnClickListener drops quick repeat clicks, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // souSuoLinear is only bound; it gets no listener, so unbind only has to null it.
    target.souSuoLinear = Utils.findRequiredViewAsType(source, R.id.souSuoLinear, "field 'souSuoLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchLinear, "field 'searchLinear' and method 'onViewClicked'");
    target.searchLinear = Utils.castView(view, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.leftRec = Utils.findRequiredViewAsType(source, R.id.left_rec, "field 'leftRec'", RecyclerView.class);
    target.rightRec = Utils.findRequiredViewAsType(source, R.id.right_rec, "field 'rightRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReturnLinear = null;
    target.souSuoLinear = null;
    target.searchLinear = null;
    target.leftRec = null;
    target.rightRec = null;

    // Removing the listeners stops these views from calling back into the released activity after
    // unbinding.
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
