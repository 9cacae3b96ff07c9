/*
 * Binds the comment screen's three view fields by id within a source view and wires the send
 * button's click, through a debouncing listener, to CommentActivity.send(). unbind() clears the
 * fields and removes that listener, and it may be called only once.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;
    private View view2131296378;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Uses the window decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
        // The send button is found once and that same instance serves both as the field and as the
        // click source.
        View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'send'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
        this.view2131296378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send();
            }
        });
        target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        if (target == null) {
            // A repeat unbind() sees the cleared target and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtComment = null;
        target.btnSend = null;
        target.mLayoutComment = null;
        // Removing the listener stops the view from keeping the activity reachable through the
        // anonymous callback.
        this.view2131296378.setOnClickListener(null);
        this.view2131296378 = null;
    }
}
