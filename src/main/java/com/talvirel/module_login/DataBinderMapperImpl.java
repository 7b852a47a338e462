/*
 * Serves as this module's data-binding mapper. It resolves layout tags to layout ids and binding
 * ids to names, and it lists three dependency mappers for the framework to consult as well. Every
 * method reads the static tables layoutIdTypes, LayoutIdLookup.layoutIds and BrIdLookup.brIds.
 * While layoutIdTypes and layoutIds are empty, both getDataBinder overloads return null and
 * getLayoutId returns 0, so this mapper creates no bindings of its own.
 */
package com.talvirel.module_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a binding type. get returns 0 for any id not stored here, and the
     * getDataBinder checks read 0 as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIdTypes = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Throws only when the layout is known here and its view has no tag. Every other case
        // falls through to null.
        if(layoutIdTypes.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array skips the check entirely, and only views[0] is inspected for a
        // tag.
        if(views != null && views.length != 0 && layoutIdTypes.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0 without touching the table.
        if(tag == null) {
            return 0;
        } else {
            Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
            // A tag missing from the map gives null, which is turned into 0 rather than unboxed.
            // For example, any tag looked up in the empty map yields 0.
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 yields "_all", the one entry put into brIds. Any other id is absent, and
        // SparseArray.get returns null for it.
        String localVal = BrIdLookup.brIds.get(localId);
        return localVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list is raw-typed and filled in a fixed order: the base adapters mapper first, then
        // the two module mappers.
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvator.library_basics.DataBinderMapperImpl());
        result.add(new com.renvator.module_common.DataBinderMapperImpl());
        return result;
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds = new HashMap(0);
    }

    public static class BrIdLookup {
        /**
         * Filled once, in the static block below, when the class is first used.
         */
        public static final SparseArray<String> brIds = new SparseArray(1);

        static {
            brIds.put(0, "_all");
        }
    }
}
