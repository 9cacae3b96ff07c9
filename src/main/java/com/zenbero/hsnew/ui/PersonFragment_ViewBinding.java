/*
 * Binds the views of PersonFragment's layout to the fragment's fields and sends taps on eighteen
 * views to one onViewClicked method, which can only tell them apart by the view it receives. The
 * constructor fills the target fields and registers the listeners. unbind nulls the target fields
 * first and then uses its own stored view references to detach every listener. Construction must
 * finish before the fields are read, and unbind may run only once per binding.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.utils.scrolllayout.EasyLayoutScroll;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.widget.EaseImageView;

public class PersonFragment_ViewBinding implements Unbinder {
    private PersonFragment target;

    /**
     * Each clickable view is kept here even when the target also has a field for it, because
     * unbind clears the target fields first and still needs these references to detach listeners.
     * Ten of them, such as the one for wdWXNumLinear, are held only here.
     */
    private View view2131296973;
    private View view2131296891;
    private View view2131297160;
    private View view2131296778;
    private View view2131296662;
    private View view2131296902;
    private View view2131296969;
    private View view2131297406;
    private View view2131297503;
    private View view2131297070;
    private View view2131296903;
    private View view2131296885;
    private View view2131296905;
    private View view2131297381;
    private View view2131296796;
    private View view2131297339;
    private View view2131296420;
    private View viewPersonAddressText;

    /**
     * This is the only constructor, so the caller must pass a view tree that holds every id below.
     * A missing id throws during construction, and the fields assigned before that point stay set
     * on the target.
     */
    @UiThread
    public PersonFragment_ViewBinding(final PersonFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        // Clickable fields follow one pattern: find the view, cast that same instance into the
        // target field, then attach a listener. The field and the listener therefore always refer
        // to one view.
        view2131296973 = Utils.findRequiredView(source, R.id.personHeadView, "field 'personHeadView' and method 'onViewClicked'");
        target.personHeadView = Utils.castView(view2131296973, R.id.personHeadView, "field 'personHeadView'", EaseImageView.class);
        // Each listener captures the final target parameter. That is why the parameter is declared
        // final, and why unbind has to remove these listeners to release the fragment.
        view2131296973.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.personUserNameText = Utils.findRequiredViewAsType(source, R.id.personUserNameText, "field 'personUserNameText'", TextView.class);
        view2131296891 = Utils.findRequiredView(source, R.id.modifyNickNameImg, "field 'modifyNickNameImg' and method 'onViewClicked'");
        target.modifyNickNameImg = Utils.castView(view2131296891, R.id.modifyNickNameImg, "field 'modifyNickNameImg'", ImageView.class);
        view2131296891.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.personIdText = Utils.findRequiredViewAsType(source, R.id.personIdText, "field 'personIdText'", TextView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
        target.phoneLinear = Utils.findRequiredViewAsType(source, R.id.phoneLinear, "field 'phoneLinear'", LinearLayout.class);
        // personAddressText and selectAddressLinear both route to onViewClicked. A tap on either
        // reaches the same handler, and only the passed view tells them apart.
        viewPersonAddressText = Utils.findRequiredView(source, R.id.personAddressText, "field 'personAddressText' and method 'onViewClicked'");
        target.personAddressText = Utils.castView(viewPersonAddressText, R.id.personAddressText, "field 'personAddressText'", TextView.class);
        viewPersonAddressText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297160 = Utils.findRequiredView(source, R.id.selectAddressLinear, "field 'selectAddressLinear' and method 'onViewClicked'");
        target.selectAddressLinear = Utils.castView(view2131297160, R.id.selectAddressLinear, "field 'selectAddressLinear'", LinearLayout.class);
        view2131297160.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.personJJText = Utils.findRequiredViewAsType(source, R.id.personJJText, "field 'personJJText'", TextView.class);
        view2131296778 = Utils.findRequiredView(source, R.id.jjLinear, "field 'jjLinear' and method 'onViewClicked'");
        target.jjLinear = Utils.castView(view2131296778, R.id.jjLinear, "field 'jjLinear'", LinearLayout.class);
        view2131296778.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.idCardText = Utils.findRequiredViewAsType(source, R.id.idCardText, "field 'idCardText'", TextView.class);
        view2131296662 = Utils.findRequiredView(source, R.id.idCardLinear, "field 'idCardLinear' and method 'onViewClicked'");
        target.idCardLinear = Utils.castView(view2131296662, R.id.idCardLinear, "field 'idCardLinear'", LinearLayout.class);
        view2131296662.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.personRegTimeText = Utils.findRequiredViewAsType(source, R.id.personRegTimeText, "field 'personRegTimeText'", TextView.class);
        // dyRecyclerView gets no listener here, so nothing in this binding reacts to taps on it.
        target.dyRecyclerView = Utils.findRequiredViewAsType(source, R.id.dyRecyclerView, "field 'dyRecyclerView'", RecyclerView.class);
        view2131296902 = Utils.findRequiredView(source, R.id.myDyLinear, "field 'myDyLinear' and method 'onViewClicked'");
        target.myDyLinear = Utils.castView(view2131296902, R.id.myDyLinear, "field 'myDyLinear'", LinearLayout.class);
        view2131296902.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.personTopBg = Utils.findRequiredViewAsType(source, R.id.personTopBg, "field 'personTopBg'", ImageView.class);
        target.personAddressDetailText = Utils.findRequiredViewAsType(source, R.id.personAddressDetailText, "field 'personAddressDetailText'", TextView.class);
        view2131296969 = Utils.findRequiredView(source, R.id.personAddressDetailLinear, "field 'personAddressDetailLinear' and method 'onViewClicked'");
        target.personAddressDetailLinear = Utils.castView(view2131296969, R.id.personAddressDetailLinear, "field 'personAddressDetailLinear'", LinearLayout.class);
        view2131296969.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field tooBarRep is bound to the toolBar id, so the field name and the id differ.
        // Renaming either side must keep this pairing.
        target.tooBarRep = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'tooBarRep'", LinearLayout.class);
        target.wdwdwxhNumText = Utils.findRequiredViewAsType(source, R.id.wdwdwxhNumText, "field 'wdwdwxhNumText'", TextView.class);
        target.zfbText = Utils.findRequiredViewAsType(source, R.id.zfbText, "field 'zfbText'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        // The view found under the layoutscroll id is cast to EasyLayoutScroll; a view of any
        // other class under that id makes the cast throw.
        target.easyLayoutScroll = Utils.findRequiredViewAsType(source, R.id.layoutscroll, "field 'easyLayoutScroll'", EasyLayoutScroll.class);
        // From here on, the views are needed only for their clicks. No target field is written,
        // and the description string names just the method.
        view2131297406 = Utils.findRequiredView(source, R.id.wdWXNumLinear, "method 'onViewClicked'");
        view2131297406.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297503 = Utils.findRequiredView(source, R.id.zfbNumLinear, "method 'onViewClicked'");
        view2131297503.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297070 = Utils.findRequiredView(source, R.id.qrLinear, "method 'onViewClicked'");
        view2131297070.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296903 = Utils.findRequiredView(source, R.id.myOrderLinear, "method 'onViewClicked'");
        view2131296903.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296885 = Utils.findRequiredView(source, R.id.merchantOrderLinear, "method 'onViewClicked'");
        view2131296885.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296905 = Utils.findRequiredView(source, R.id.mygoodsLinear, "method 'onViewClicked'");
        view2131296905.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297381 = Utils.findRequiredView(source, R.id.uploadgoodsLinear, "method 'onViewClicked'");
        view2131297381.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296796 = Utils.findRequiredView(source, R.id.kefuLinear, "method 'onViewClicked'");
        view2131296796.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297339 = Utils.findRequiredView(source, R.id.tousuLinear, "method 'onViewClicked'");
        view2131297339.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This last registration ends construction. Every target field was assigned above it, so
        // the fields are all set before onViewClicked can first run.
        view2131296420 = Utils.findRequiredView(source, R.id.changepwLinear, "method 'onViewClicked'");
        view2131296420.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonFragment target = this.target;
        // Guards against a second unbind, since the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, any later use of them in the fragment fails with a
        // NullPointerException instead of touching views from an old layout.
        target.titleBar = null;
        target.personHeadView = null;
        target.personUserNameText = null;
        target.modifyNickNameImg = null;
        target.personIdText = null;
        target.phoneText = null;
        target.phoneLinear = null;
        target.personAddressText = null;
        target.selectAddressLinear = null;
        target.personJJText = null;
        target.jjLinear = null;
        target.idCardText = null;
        target.idCardLinear = null;
        target.personRegTimeText = null;
        target.dyRecyclerView = null;
        target.myDyLinear = null;
        target.personTopBg = null;
        target.personAddressDetailText = null;
        target.personAddressDetailLinear = null;
        target.tooBarRep = null;
        target.wdwdwxhNumText = null;
        target.zfbText = null;
        target.username = null;
        target.easyLayoutScroll = null;

        // Listeners are cleared through the stored view references, not the target fields, because
        // those fields were nulled just above. Each reference is then dropped, so the binding
        // keeps no views.
        view2131296973.setOnClickListener(null);
        view2131296973 = null;
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
        viewPersonAddressText.setOnClickListener(null);
        viewPersonAddressText = null;
        view2131297160.setOnClickListener(null);
        view2131297160 = null;
        view2131296778.setOnClickListener(null);
        view2131296778 = null;
        view2131296662.setOnClickListener(null);
        view2131296662 = null;
        view2131296902.setOnClickListener(null);
        view2131296902 = null;
        view2131296969.setOnClickListener(null);
        view2131296969 = null;
        view2131297406.setOnClickListener(null);
        view2131297406 = null;
        view2131297503.setOnClickListener(null);
        view2131297503 = null;
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
        view2131296885.setOnClickListener(null);
        view2131296885 = null;
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
        view2131297381.setOnClickListener(null);
        view2131297381 = null;
        view2131296796.setOnClickListener(null);
        view2131296796 = null;
        view2131297339.setOnClickListener(null);
        view2131297339 = null;
        view2131296420.setOnClickListener(null);
        view2131296420 = null;

    }
}
