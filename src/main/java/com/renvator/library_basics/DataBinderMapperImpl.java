/*
 * Answers data binding lookups for this module. getDataBinder runs a tag check and then returns
 * null in both overloads. collectDependencies adds the base adapters mapper. Two static tables
 * translate ids to names and tags to layout ids. All three tables are sized and filled in static
 * initializers, and only brIdNames receives an entry.
 */
package com.renvator.library_basics;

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

  public static final SparseIntArray tagRequiredLayouts;

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so only ids stored with a positive value
    // demand a non-null tag; other ids go straight to the null result.
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; later views are not inspected.
    if ((tagRequiredLayouts.get(layoutId) > 0)) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list capacity of 1 matches the single dependency added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not present; only id 0 maps to "_all".
    return BrIdNameMap.brIdNames.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers cannot tell them apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  static {
    // Initial capacity 0, and no entry is put here.
    tagRequiredLayouts = new SparseIntArray(0);
  }

  public static class BrIdNameMap {

    public static final SparseArray<String> brIdNames =  new SparseArray<>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }

  public static class LayoutIdMap {

    public static final HashMap<String,Integer> layoutIds = new HashMap<>(0);
  }
}
