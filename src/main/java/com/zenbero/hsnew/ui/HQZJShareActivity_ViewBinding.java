/*
 * Binds HQZJShareActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the query text view to onViewClicked. The constructor runs on the UI thread before any
 * bound field is used. unbind() nulls every bound field and removes the click listener, and a
 * second call throws IllegalStateException.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.refreshlayout.RefreshLayout;

/**
 * Keeps the target and the clickable view so unbind can undo both the field assignments and the
 * listener.
 */
public class HQZJShareActivity_ViewBinding implements Unbinder {
  private HQZJShareActivity target;

  /**
   * Held separately so the listener can be removed in unbind after target.shareItemQueryText has
   * already been set to null.
   */
  private View shareItemQueryTextView;

  @UiThread
  public HQZJShareActivity_ViewBinding(HQZJShareActivity target) {
    // The one-argument form searches the window's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HQZJShareActivity_ViewBinding(final HQZJShareActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with the quoted field name if the id is missing or the view has
    // another type, so a layout mismatch shows up here and not later as a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.hqzjshareitemListView = Utils.findRequiredViewAsType(source, R.id.hqzjshareitemListView, "field 'hqzjshareitemListView'", ListView.class);
    target.shareItemSpinner = Utils.findRequiredViewAsType(source, R.id.shareItemSpinner, "field 'shareItemSpinner'", Spinner.class);
    target.inputShareNameEditText = Utils.findRequiredViewAsType(source, R.id.inputShareNameEditText, "field 'inputShareNameEditText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.shareItemQueryText, "field 'shareItemQueryText' and method 'onViewClicked'");
    target.shareItemQueryText = Utils.castView(view, R.id.shareItemQueryText, "field 'shareItemQueryText'", TextView.class);
    shareItemQueryTextView = view;
    // DebouncingOnClickListener ignores a click that arrives while another is still being handled,
    // so a rapid double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.queryLinear = Utils.findRequiredViewAsType(source, R.id.queryLinear, "field 'queryLinear'", LinearLayout.class);
    target.shareItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.shareItemRecyclerView, "field 'shareItemRecyclerView'", RecyclerView.class);
    target.shareItemTwink = Utils.findRequiredViewAsType(source, R.id.msgTwink, "field 'shareItemTwink'", RefreshLayout.class);
    target.shareLineText = Utils.findRequiredView(source, R.id.shareLineText, "field 'shareLineText'");
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQZJShareActivity target = this.target;
    // Nulling target first turns a second unbind into this exception instead of a repeated
    // cleanup.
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
    target.shareLineText = null;
    target.problemView = null;

    // Detaching the listener stops a late click from calling onViewClicked on an activity whose
    // fields are now null.
    shareItemQueryTextView.setOnClickListener(null);
    shareItemQueryTextView = null;
  }
}
