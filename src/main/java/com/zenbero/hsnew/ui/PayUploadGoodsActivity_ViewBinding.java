/*
 * Connects the views of PayUploadGoodsActivity's layout to the activity's fields and sends taps on
 * the submit view to its onViewClicked method, as a butterknife Unbinder. A constructor finds each
 * required view by id in the source tree and writes it into the target. unbind later nulls those
 * fields and detaches the click listener. Construction must come before the fields are used, and
 * unbind may run only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class PayUploadGoodsActivity_ViewBinding implements Unbinder {
    private PayUploadGoodsActivity target;

    /**
     * Keeps the submit view apart from the target, so unbind can still remove its listener after
     * target is cleared.
     */
    private View view2131297259;

    @UiThread
    public PayUploadGoodsActivity_ViewBinding(PayUploadGoodsActivity target) {
        // Searches from the window's decor view, so this must run after the activity has set its
        // content view; otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayUploadGoodsActivity_ViewBinding(final PayUploadGoodsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
        target.cash = Utils.findRequiredViewAsType(source, R.id.cash, "field 'cash'", RadioButton.class);
        target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", RadioButton.class);
        target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", RadioButton.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
        target.priceCurText = Utils.findRequiredViewAsType(source, R.id.priceCurText, "field 'priceCurText'", TextView.class);
        target.priceCurText2 = Utils.findRequiredViewAsType(source, R.id.priceCurText2, "field 'priceCurText2'", TextView.class);
        // One view object is both stored in submitText and given the listener. Lookup and cast
        // throw an IllegalStateException that names the field if the id is missing or the view is
        // of another type.
        view2131297259 = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
        target.submitText = Utils.castView(view2131297259, R.id.submitText, "field 'submitText'", TextView.class);
        // The debouncing listener drops a repeat tap that lands before it re-enables itself, so a
        // quick double tap does not run onViewClicked twice.
        view2131297259.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", ConstraintLayout.class);
        target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayUploadGoodsActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.toolBar = null;
        target.cash = null;
        target.zfb = null;
        target.wx = null;
        target.radiogroup = null;
        target.priceCurText = null;
        target.priceCurText2 = null;
        target.submitText = null;
        target.bottomlayout = null;
        target.titletext = null;

        // The anonymous listener captures the activity, so removing it stops the view from keeping
        // the activity reachable.
        view2131297259.setOnClickListener(null);
        view2131297259 = null;

    }
}
