/*
 * Connects BillDetailActivity's annotated view fields to the views in its layout and later
 * releases them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one takes any root view and finds each id with Utils.findRequiredViewAsType,
 * casting it to the field's type and failing if a view is absent or of another type. unbind clears
 * the stored target and sets each field it bound back to null, and can succeed once per binding.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class BillDetailActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; its being null is what marks the bindings as already cleared.
     */
    private BillDetailActivity target;

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        // The decor view is the root of the whole window, so it must be searched after
        // setContentView has inflated activity_bill_detail, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the id is not found or the view
        // has another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.billMoneyNumText = Utils.findRequiredViewAsType(source, R.id.billMoneyNumText, "field 'billMoneyNumText'", TextView.class);
        target.billMoneyStatusText = Utils.findRequiredViewAsType(source, R.id.billMoneyStatusText, "field 'billMoneyStatusText'", TextView.class);
        target.billYhkNumText = Utils.findRequiredViewAsType(source, R.id.billYhkNumText, "field 'billYhkNumText'", TextView.class);
        target.billYhkNameText = Utils.findRequiredViewAsType(source, R.id.billYhkNameText, "field 'billYhkNameText'", TextView.class);
        target.billSqtxText = Utils.findRequiredViewAsType(source, R.id.billSqtxText, "field 'billSqtxText'", TextView.class);
        target.billSqtxTimeText = Utils.findRequiredViewAsType(source, R.id.billSqtxTimeText, "field 'billSqtxTimeText'", TextView.class);
        target.billyhclzText = Utils.findRequiredViewAsType(source, R.id.billyhclzText, "field 'billyhclzText'", TextView.class);
        target.billyhclzTimeText = Utils.findRequiredViewAsType(source, R.id.billyhclzTimeText, "field 'billyhclzTimeText'", TextView.class);
        target.billdzcgText = Utils.findRequiredViewAsType(source, R.id.billdzcgText, "field 'billdzcgText'", TextView.class);
        target.billdzcgTimeText = Utils.findRequiredViewAsType(source, R.id.billdzcgTimeText, "field 'billdzcgTimeText'", TextView.class);
        target.billCreatTimeText = Utils.findRequiredViewAsType(source, R.id.billCreatTimeText, "field 'billCreatTimeText'", TextView.class);
        target.billOrderNumText = Utils.findRequiredViewAsType(source, R.id.billOrderNumText, "field 'billOrderNumText'", TextView.class);

        // The seven progress images; BillDetailActivity.initSetJD sets their backgrounds, so they
        // must be bound before a reply arrives.
        target.wclgouImg = Utils.findRequiredViewAsType(source, R.id.wclgouImg, "field 'wclgouImg'", ImageView.class);
        target.wclTopBarImg = Utils.findRequiredViewAsType(source, R.id.wclTopBarImg, "field 'wclTopBarImg'", ImageView.class);
        target.wclButtonBarImg = Utils.findRequiredViewAsType(source, R.id.wclButtonBarImg, "field 'wclButtonBarImg'", ImageView.class);

        target.yclwfkGouImg = Utils.findRequiredViewAsType(source, R.id.yclwfkGouImg, "field 'yclwfkGouImg'", ImageView.class);
        target.yclwfkTopBarImg = Utils.findRequiredViewAsType(source, R.id.yclwfkTopBarImg, "field 'yclwfkTopBarImg'", ImageView.class);
        target.yclwfkButtonBarImg = Utils.findRequiredViewAsType(source, R.id.yclwfkButtonBarImg, "field 'yclwfkButtonBarImg'", ImageView.class);

        target.yclyfkGouImg = Utils.findRequiredViewAsType(source, R.id.yclyfkGouImg, "field 'yclyfkGouImg'", ImageView.class);

        // Bound as a TextView and a LinearLayout; BillDetailActivity toggles their visibility
        // against each other.
        target.cljdReplaceText = Utils.findRequiredViewAsType(source, R.id.cljdReplaceText, "field 'cljdReplaceText'", TextView.class);
        target.cljdWholeLinear = Utils.findRequiredViewAsType(source, R.id.cljdWholeLinear, "field 'cljdWholeLinear'", LinearLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        // A second unbind throws IllegalStateException rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding drops its own reference to the activity as
        // well.
        this.target = null;

        // After this, BillDetailActivity code reading these fields would get null, so views must
        // not be used past unbinding.
        target.titleBar = null;
        target.billMoneyNumText = null;
        target.billMoneyStatusText = null;
        target.billYhkNumText = null;
        target.billYhkNameText = null;
        target.billSqtxText = null;
        target.billSqtxTimeText = null;
        target.billyhclzText = null;
        target.billyhclzTimeText = null;
        target.billdzcgText = null;
        target.billdzcgTimeText = null;
        target.billCreatTimeText = null;
        target.billOrderNumText = null;

        target.wclgouImg = null;
        target.wclTopBarImg = null;
        target.wclButtonBarImg = null;

        target.yclwfkGouImg = null;
        target.yclwfkTopBarImg = null;
        target.yclwfkButtonBarImg = null;

        target.yclyfkGouImg = null;

        target.cljdReplaceText = null;
        target.cljdWholeLinear = null;

    }
}
