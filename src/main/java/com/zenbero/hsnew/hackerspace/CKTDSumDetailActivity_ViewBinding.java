/*
 * Fills the four view fields of CKTDSumDetailActivity by looking up their ids under a root view,
 * and unbind sets them back to null. Lookups fail with an error naming the field if a view is
 * missing or has the wrong type. After one unbind, the next call throws.
 */
package com.zenbero.hsnew.hackerspace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CKTDSumDetailActivity_ViewBinding implements Unbinder {
    private CKTDSumDetailActivity target;

    @UiThread
    public CKTDSumDetailActivity_ViewBinding(CKTDSumDetailActivity target) {
        // With no root given, the activity window's decor view is searched, which covers the whole
        // layout set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CKTDSumDetailActivity_ViewBinding(CKTDSumDetailActivity target, View source) {
        this.target = target;

        // The description string appears in the exception thrown when the id is absent or the view
        // is not of the given class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CKTDSumDetailActivity target = this.target;
        // target is cleared before the fields, so a second unbind finds null here and throws
        // instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.toolBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
