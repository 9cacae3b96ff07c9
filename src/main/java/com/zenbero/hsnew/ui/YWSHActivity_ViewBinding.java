/*
 * Binds YWSHActivity's annotated view fields by resource id and routes clicks on the query text to
 * onViewClicked. The two-argument constructor looks up views under a given root; the one-argument
 * form uses the activity window's decor view. Each required lookup throws if the id is missing or
 * the view has the wrong type. unbind nulls every bound field and detaches the click listener, and
 * it may run only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YWSHActivity_ViewBinding implements Unbinder {
  private YWSHActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View shareItemQueryTextView;

  @UiThread
  public YWSHActivity_ViewBinding(YWSHActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YWSHActivity_ViewBinding(final YWSHActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.hqzjshareitemListView = Utils.findRequiredViewAsType(source, R.id.hqzjshareitemListView, "field 'hqzjshareitemListView'", ListView.class);
    target.shareItemSpinner = Utils.findRequiredViewAsType(source, R.id.shareItemSpinner, "field 'shareItemSpinner'", Spinner.class);
    target.inputShareNameEditText = Utils.findRequiredViewAsType(source, R.id.inputShareNameEditText, "field 'inputShareNameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shareItemQueryText, "field 'shareItemQueryText' and method 'onViewClicked'");
    target.shareItemQueryText = Utils.castView(view, R.id.shareItemQueryText, "field 'shareItemQueryText'", TextView.class);
    shareItemQueryTextView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs a single query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.queryLinear = Utils.findRequiredViewAsType(source, R.id.queryLinear, "field 'queryLinear'", LinearLayout.class);
    target.shareItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.shareItemRecyclerView, "field 'shareItemRecyclerView'", RecyclerView.class);
    target.shareItemTwink = Utils.findRequiredViewAsType(source, R.id.msgTwink, "field 'shareItemTwink'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YWSHActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.hqzjshareitemListView = null;
    target.shareItemSpinner = null;
    target.inputShareNameEditText = null;
    target.shareItemQueryText = null;
    target.queryLinear = null;
    target.shareItemRecyclerView = null;
    target.shareItemTwink = null;

    shareItemQueryTextView.setOnClickListener(null);
    shareItemQueryTextView = null;
  }
}
