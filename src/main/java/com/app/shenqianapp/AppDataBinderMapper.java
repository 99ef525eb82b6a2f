package com.app.shenqianapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper with no bound layouts; only the base adapters mapper contributes bindings.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Empty and never filled, so get() returns 0 and the tag check below never throws.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int tagId = tagRequiredIds.get(layoutId);
        if(tagId > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layouts are registered here, so this always returns null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // An empty or null root array yields no binding instead of indexing view[0].
        if(view == null || view.length == 0) {
            return null;
        }
        int tagId = tagRequiredIds.get(layoutId);
        if(tagId > 0) {
            if(view[0].getTag() == null) {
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
        Integer tmpVal = NameToIdMap.nameToId.get(tag);
        // Returns 0 for a null or unknown tag, since nameToId is empty.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 resolves, to "_all"; SparseArray returns null for any other id.
        return IdToNameMap.idToName.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Lets bindings from the base adapters module be found through this mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class NameToIdMap {

        static final HashMap<String, Integer> nameToId = new HashMap<>(0);

    }

    private static class IdToNameMap {

        static final SparseArray<String> idToName = new SparseArray<>(1);
        static {
            idToName.put(0, "_all");
        }
    }
}
