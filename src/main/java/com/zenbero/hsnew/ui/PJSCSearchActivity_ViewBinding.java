/*
 * Connects the views of the search activity's layout to its fields and sends clicks on the clear
 * icon and the cancel text to its onViewClicked. The constructor looks up each view by id under a
 * root view, casts it to the field's type, and keeps the two clickable views so unbind can remove
 * their listeners. unbind nulls every field and listener it set, and a second call throws.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.twopai.baselibrary.refreshlayout.RefreshLayout;

public class PJSCSearchActivity_ViewBinding implements Unbinder {
    private PJSCSearchActivity target;

    /**
     * Kept only so unbind can detach their click listeners; the activity's own clearImg and
     * cancelText fields are cleared separately.
     */
    private View clearImgView;
    private View cancelTextView;

    @UiThread
    public PJSCSearchActivity_ViewBinding(PJSCSearchActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PJSCSearchActivity_ViewBinding(final PJSCSearchActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.carscSearchEditText = Utils.findRequiredViewAsType(source, R.id.carscSearchEditText, "field 'carscSearchEditText'", EditText.class);
        // findRequiredView throws, naming the quoted field and method, when the id is missing
        // under source, so binding fails at once rather than on first use.
        view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
        target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
        clearImgView = view;
        // The debouncing listener ignores further clicks on debounced views until the main thread
        // has handled the current one, so one tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.carscTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.carscTopSearchLinear, "field 'carscTopSearchLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
        target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", TextView.class);
        cancelTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.carscSearchCJItemRec = Utils.findRequiredViewAsType(source, R.id.carscSearchCJItemRec, "field 'carscSearchCJItemRec'", RecyclerView.class);
        target.carscSearchCJTwink = Utils.findRequiredViewAsType(source, R.id.carscSearchCJTwink, "field 'carscSearchCJTwink'", RefreshLayout.class);
        target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PJSCSearchActivity target = this.target;
        // The null target marks a binding that is already cleared, which makes unbind usable only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.carscSearchEditText = null;
        target.clearImg = null;
        target.carscTopSearchLinear = null;
        target.cancelText = null;
        target.carscSearchCJItemRec = null;
        target.carscSearchCJTwink = null;
        target.problemView = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer point back to it.
        clearImgView.setOnClickListener(null);
        clearImgView = null;
        cancelTextView.setOnClickListener(null);
        cancelTextView = null;
    }
}
