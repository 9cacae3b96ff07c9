/*
 * Finds each of the four views that SZMXActivity marks with @BindView and stores it in the
 * matching field. unbind releases them again, and the second unbind on the same instance fails.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.refreshlayout.RefreshLayout;

public class SZMXActivity_ViewBinding implements Unbinder {
    private SZMXActivity target;

    @UiThread
    public SZMXActivity_ViewBinding(SZMXActivity target) {
        // Searches from the window's decor view, so it works only after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SZMXActivity_ViewBinding(SZMXActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.stmxItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.stmxItemRecyclerView, "field 'stmxItemRecyclerView'", RecyclerView.class);
        target.stmxTwink = Utils.findRequiredViewAsType(source, R.id.stmxTwink, "field 'stmxTwink'", RefreshLayout.class);
        target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SZMXActivity target = this.target;
        // A cleared target marks this binding as used up, so a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.stmxItemRecyclerView = null;
        target.stmxTwink = null;
        target.problemView = null;
    }
}
