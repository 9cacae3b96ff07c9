/*
 * Fills GHSPFragment's refreshLayout, recyclerView and problemView fields from the views of source
 * and clears them in unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which
 * throws if the id is absent or the view has a different class.
 */
package com.zenbero.hsnew.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GHSPFragment_ViewBinding implements Unbinder {
  private GHSPFragment target;

  @UiThread
  public GHSPFragment_ViewBinding(GHSPFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GHSPFragment target = this.target;
    // unbind works once per binding: target is nulled on the first call, so a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the old views.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.problemView = null;
  }
}
