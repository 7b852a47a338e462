/*
 * Maps data binding layout ids and BR ids for this module but holds no layouts of its own. Both
 * getDataBinder overloads return null after their tag check, and the actual binders come from the
 * two mappers listed by collectDependencies. tagRequiredLayouts, BrIdNames and LayoutIdMap are
 * static tables that the methods only read, and the first and last of them are created empty.
 */
package com.renvator.module_common;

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
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get returns 0 for a missing key and tagRequiredLayouts is empty, so this
      // check passes for every layout id and the exception is never reached.
      if(tagRequiredLayouts.get(layoutId) > 0) {
          if(view.getTag() == null) {
              throw new RuntimeException("view must have a tag");
          }
      }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
      if(views == null || views.length == 0) {
          return null;
      }
      if(tagRequiredLayouts.get(layoutId) > 0) {
          if(views[0].getTag() == null) {
              throw new RuntimeException("view must have a tag");
          }
      }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.renvator.library_basics.DataBinderMapperImpl());
    return result;
  }
  public static final SparseIntArray tagRequiredLayouts;
  static  {
      tagRequiredLayouts = new SparseIntArray(0);
  }

    public static class BrIdNames {
      public static final SparseArray<String> namesById = new SparseArray<String>(1);

      static {
        namesById.put(0, "_all");
      }
    }

  @Override
  public String convertBrIdToString(int id) {
    // Id 0 gives "_all"; any other id has no entry, so SparseArray.get returns null.
    return BrIdNames.namesById.get(id);
  }

    public static class LayoutIdMap {
      public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(0);
    }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
      Integer tmpVal = LayoutIdMap.idsByTag.get(tag);
      // An unknown tag gives 0, the same as a null tag; because idsByTag starts empty, every tag
      // currently gets 0.
      return tmpVal == null ? 0 : tmpVal;
  }
}
