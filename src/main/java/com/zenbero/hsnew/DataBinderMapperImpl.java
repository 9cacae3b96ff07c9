/*
 * Resolves a layout id and a view's tag to a generated binding object, using small static lookup
 * tables. The static block fills INTERNAL_LAYOUT_ID_LOOKUP once, mapping the app layout's id to
 * the local constant 1. getDataBinder then switches on that constant and checks the view tag.
 * getLayoutId goes the other way, from tag text to layout id, and convertBrIdToString turns a BR
 * id into its name. collectDependencies returns the library's base mapper as this mapper's one
 * dependency.
 */
package com.zenbero.hsnew;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zenbero.hsnew.databinding.DatabindingToolbarlayoutLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for an absent key, so local constants start at 1 and 0 means
     * the layout is not handled here.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    private static final int LAYOUT_DATABINDINGTOOLBARLAYOUTLAYOUT = 1;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenbero.hsnew.R.layout.databinding_toolbarlayout_layout, LAYOUT_DATABINDINGTOOLBARLAYOUTLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // An unknown layoutId maps to 0, skips this block, and the method returns null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DATABINDINGTOOLBARLAYOUTLAYOUT: {
                    // The tag must match this exact text, including the _0 suffix; any other
                    // non-null tag throws IllegalArgumentException.
                    if ("layout/databinding_toolbarlayout_layout_0".equals(tag)) {
                        return new DatabindingToolbarlayoutLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for databinding_toolbarlayout_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives null from the map and becomes 0, the same result as a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id not put below; only 0 maps to "_all".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The nested holder classes run their static blocks only when first used.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/databinding_toolbarlayout_layout_0", com.zenbero.hsnew.R.layout.databinding_toolbarlayout_layout);
        }
    }
}
