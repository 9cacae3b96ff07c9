/*
 * Binds the dialog screen's six text views by id within a source view and sends clicks on the
 * cancel and OK views to the same onViewClicked(View), which tells them apart by id. Every lookup
 * is required, so a missing id or a view that is not a TextView makes the binding fail. unbind()
 * clears the fields and both listeners, and it throws if it is called again.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class ConfilicDialogActivity_ViewBinding implements Unbinder {
    private ConfilicDialogActivity target;
    /**
     * The two click-bound views, held only so that unbind() can remove their listeners.
     */
    private View view2131296369;
    private View view2131296372;

    @UiThread
    public ConfilicDialogActivity_ViewBinding(ConfilicDialogActivity target) {
        // The decor view must already contain the dialog layout, so this belongs after
        // setContentView().
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfilicDialogActivity_ViewBinding(final ConfilicDialogActivity target, View source) {
        this.target = target;
        target.tishiTextView = Utils.findRequiredViewAsType(source, R.id.tishiTextView, "field 'tishiTextView'", TextView.class);
        target.baseContentText = Utils.findRequiredViewAsType(source, R.id.baseContentText, "field 'baseContentText'", TextView.class);
        target.hengxian = Utils.findRequiredViewAsType(source, R.id.hengxian, "field 'hengxian'", TextView.class);
        // Found as a plain View first so the same instance can be cast for the field and also
        // given the listener.
        View view = Utils.findRequiredView(source, R.id.btnCacelbase, "field 'btnCacelbase' and method 'onViewClicked'");
        target.btnCacelbase = Utils.castView(view, R.id.btnCacelbase, "field 'btnCacelbase'", TextView.class);
        this.view2131296369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shuxian = Utils.findRequiredViewAsType(source, R.id.shuxian, "field 'shuxian'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btnOKbase, "field 'btnOKbase' and method 'onViewClicked'");
        target.btnOKbase = Utils.castView(view2, R.id.btnOKbase, "field 'btnOKbase'", TextView.class);
        this.view2131296372 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfilicDialogActivity target = this.target;
        // target is nulled below, so a second call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tishiTextView = null;
        target.baseContentText = null;
        target.hengxian = null;
        target.btnCacelbase = null;
        target.shuxian = null;
        target.btnOKbase = null;
        // Each listener is detached before its reference is dropped, because the anonymous
        // callback holds the activity.
        this.view2131296369.setOnClickListener(null);
        this.view2131296369 = null;
        this.view2131296372.setOnClickListener(null);
        this.view2131296372 = null;
    }
}
