/*
 * Data binding mapper for this module that holds no layouts of its own: its lookup tables are
 * empty apart from one BR name entry. Both getDataBinder overloads return null for every layout
 * id, getLayoutId returns 0 for every tag, and collectDependencies lists four other mappers from
 * the libraries and modules this one builds on.
 */
package com.talvirel.module_user;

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
    // tagRequiredIds is empty, so get returns its default 0 for every id and this check never
    // throws.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name; any other id yields null from SparseArray.get.
    return BrIdNames.namesById.get(id);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.idsByName.get(tag);
    // idsByName is empty, so every tag that is not null also falls through to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> filteredReturn = new ArrayList<DataBinderMapper>(4);
    filteredReturn.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    filteredReturn.add(new com.talvirel.module_core.DataBinderMapperImpl());
    filteredReturn.add(new com.renvator.library_basics.DataBinderMapperImpl());
    filteredReturn.add(new com.renvator.module_common.DataBinderMapperImpl());
    return filteredReturn;
  }

  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public static class LayoutIds {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }

  public static class BrIdNames {
    public static final SparseArray<String> namesById = new SparseArray<String>(1);

    static {
      namesById.put(0, "_all");
    }
  }
}
