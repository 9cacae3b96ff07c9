/*
 * Binds ApplyPlaceProxyActivity's annotated fields to the views in its layout and routes clicks on
 * the three picker rows and the commit button to onViewClicked. The constructor finds every view
 * by id and attaches debounced listeners. unbind reverses this by nulling the fields and detaching
 * the listeners, and may run only once per binding.
 */
package com.zenbero.hsnew.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbero.hsnew.R;
import com.zenbero.hsnew.widget.EaseTitleBar;

public class ApplyPlaceProxyActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private ApplyPlaceProxyActivity target;

    /**
     * Each of these four fields keeps a clickable view so unbind can remove its listener.
     */
    private View view2131296438;
    private View view2131297078;
    private View view2131297048;
    private View view2131296462;

    @UiThread
    public ApplyPlaceProxyActivity_ViewBinding(ApplyPlaceProxyActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView has
        // built the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyPlaceProxyActivity_ViewBinding(final ApplyPlaceProxyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view is of
        // another type, so a layout change shows up here at bind time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", LinearLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.place_apply_radio_group, "field 'radioGroup'", RadioGroup.class);
        target.shequ = Utils.findRequiredViewAsType(source, R.id.shequ, "field 'shequ'", RadioButton.class);
        target.quxian = Utils.findRequiredViewAsType(source, R.id.quxian, "field 'quxian'", RadioButton.class);
        target.shiji = Utils.findRequiredViewAsType(source, R.id.shiji, "field 'shiji'", RadioButton.class);
        target.shengji = Utils.findRequiredViewAsType(source, R.id.shengji, "field 'shengji'", RadioButton.class);
        target.levelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'levelLayout'", LinearLayout.class);
        target.provinceText = Utils.findRequiredViewAsType(source, R.id.province_text, "field 'provinceText'", TextView.class);
        // The view is looked up once, cast for the field and kept for unbind, because the same
        // view is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.province_layout, "field 'provinceLayout' and method 'onViewClicked'");
        target.provinceLayout = Utils.castView(view, R.id.province_layout, "field 'provinceLayout'", ConstraintLayout.class);
        view2131297048 = view;
        // Each click is passed on only while no other debounced click is pending; a second tap
        // before the main thread re-enables clicks is dropped, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cityText = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'cityText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.city_layout, "field 'cityLayout' and method 'onViewClicked'");
        target.cityLayout = Utils.castView(view, R.id.city_layout, "field 'cityLayout'", ConstraintLayout.class);
        view2131296438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.qxText = Utils.findRequiredViewAsType(source, R.id.qx_text, "field 'qxText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qx_layout, "field 'qxLayout' and method 'onViewClicked'");
        target.qxLayout = Utils.castView(view, R.id.qx_layout, "field 'qxLayout'", ConstraintLayout.class);
        view2131297078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sqText = Utils.findRequiredViewAsType(source, R.id.sq_text, "field 'sqText'", EditText.class);
        target.sqLayout = Utils.findRequiredViewAsType(source, R.id.sq_layout, "field 'sqLayout'", ConstraintLayout.class);
        target.placeLayout = Utils.findRequiredViewAsType(source, R.id.place_layout, "field 'placeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        view2131296462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The dividers are bound as plain View with no cast, matching their field type.
        target.divide1 = Utils.findRequiredView(source, R.id.divide1, "field 'divide1'");
        target.divide2 = Utils.findRequiredView(source, R.id.divide2, "field 'divide2'");
        target.divide3 = Utils.findRequiredView(source, R.id.divide3, "field 'divide3'");
    }

    /**
     * Throws on a second call, since target is already null. target is cleared before the fields
     * so the binding no longer refers to the activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        ApplyPlaceProxyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.titleBar = null;
        target.toolBar = null;
        target.radioGroup = null;
        target.shequ = null;
        target.quxian = null;
        target.shiji = null;
        target.shengji = null;
        target.levelLayout = null;
        target.provinceText = null;
        target.provinceLayout = null;
        target.cityText = null;
        target.cityLayout = null;
        target.qxText = null;
        target.qxLayout = null;
        target.sqText = null;
        target.sqLayout = null;
        target.placeLayout = null;
        target.commit = null;
        target.divide1 = null;
        target.divide2 = null;
        target.divide3 = null;

        // Removing the listeners drops the views' references back to target through the anonymous
        // classes.
        view2131297048.setOnClickListener(null);
        view2131297048 = null;
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
        view2131297078.setOnClickListener(null);
        view2131297078 = null;
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
    }
}
