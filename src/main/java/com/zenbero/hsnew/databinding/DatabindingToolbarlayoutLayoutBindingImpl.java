/*
 * Binding for a layout with no variables or expressions: every override reports that nothing is
 * accepted, changed or pending.
 */
package com.zenbero.hsnew.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of layout/databinding_toolbarlayout_layout: the layout declares no variables and no
 * expressions, so there is nothing to bind.
 */
public class DatabindingToolbarlayoutLayoutBindingImpl extends ViewDataBinding {

    public DatabindingToolbarlayoutLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 0 tells ViewDataBinding that there are no local observable fields to track.
        super(bindingComponent, root, 0);
        root.setTag(null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the caller that the variable id is not one this layout declares.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
