/*
 * Assigns the four view fields of CKTDXJCengNumDetailActivity by id lookup under a root view, and
 * unbind sets them back to null. A missing or wrongly typed view throws an error that names the
 * field. A second unbind throws because the target has already been cleared.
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

public class CKTDXJCengNumDetailActivity_ViewBinding implements Unbinder {
    private CKTDXJCengNumDetailActivity target;

    @UiThread
    public CKTDXJCengNumDetailActivity_ViewBinding(CKTDXJCengNumDetailActivity target) {
        // Without an explicit root, lookups search the window's decor view, which contains
        // everything set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CKTDXJCengNumDetailActivity_ViewBinding(CKTDXJCengNumDetailActivity target, View source) {
        this.target = target;

        // The "field '…'" text is used in the exception message when the view is absent or of
        // another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CKTDXJCengNumDetailActivity target = this.target;
        // Since target is nulled before the fields, calling unbind twice reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.toolBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
