/*
 * Data binding mapper whose own lookup tables are empty, so it builds no bindings itself and
 * mainly lists the mappers of the libraries it depends on. getDataBinder only applies the tag rule
 * and returns null, while getLayoutId and convertBrIdToString read the two static maps.
 */
package com.renvator.module_mesg;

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
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
      // SparseIntArray.get yields 0 for an absent key, and the table is empty, so as it stands
      // this check never throws.
      if (tagRequiredIds.get(layoutId) > 0) {
          if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      }
      return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
      // A null or empty array returns before views[0] is read.
      if(views == null || views.length == 0) {
          return null;
      }
      if (tagRequiredIds.get(layoutId) > 0) {
          if(views[0].getTag() == null) throw new RuntimeException("view must have a tag");
      }
      return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies()  {
    // The data binding library consults each mapper listed here alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talvirel.module_core.DataBinderMapperImpl());
    result.add(new com.talvirel.module_im.DataBinderMapperImpl());
    result.add(new com.renvator.library_basics.DataBinderMapperImpl());
    result.add(new com.renvator.module_common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // Only id 0 is mapped, to "_all"; SparseArray.get gives null for any other id.
    return BrNameMap.brNames.get(localizedId);
  }

  @Override
  public int getLayoutId(String tag) {
      if (tag == null) {
          return 0;
      }
      Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
      // A null tag or an unknown tag gives 0 rather than throwing.
      return tmpVal == null ? 0 : tmpVal;
  }

    public static class BrNameMap {
        public static final SparseArray<String> brNames = new SparseArray<String>(1);
        static  {
            brNames.put(0, "_all");
        }
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
}
