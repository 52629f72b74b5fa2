/*
 * Maps layout resource ids to data-binding classes. getDataBinder looks the id up in
 * INTERNAL_LAYOUT_ID_LOOKUP and, for fragment_home with a root view carrying the matching tag,
 * builds a FragmentHomeBindingImpl. collectDependencies supplies the base adapters mapper
 * alongside this one.
 */
package com.evrodex.internetspeedmeter;

import databinding.FragmentHomeBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean an unknown layout.
     */
    private static final int LAYOUT_FRAGMENTHOME = 1;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout id missing from the table reads as 0, skips this block and yields null, marking
        // the layout as not handled here; a known layout on an untagged view throws before any tag
        // comparison.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTHOME: {
                    // The tag check catches a view inflated from a different layout than the id
                    // claims; a mismatch throws instead of returning null.
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

}
