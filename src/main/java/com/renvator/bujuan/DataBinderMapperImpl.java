/*
 * Data-binding mapper that owns no layouts itself. It maps binding-variable ids to names and
 * layout tags to ids. collectDependencies returns the mappers of twelve other modules, so data
 * binding can consult those as well.
 */
package com.renvator.bujuan;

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

  static {
    // This array is empty, so get returns 0 for every layout id. As a result, the tag checks in
    // both getDataBinder methods never throw.
    tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Always returns null, because no layouts are registered here and this mapper creates no
    // bindings itself.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guards the views[0] access below: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0. So does any tag missing from the empty InnerLayoutIdLookup map, so
    // every call returns 0.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for keys that are not stored, so any id other than 0 or 1
    // yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 matches the twelve mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talvirel.module_community.DataBinderMapperImpl());
    result.add(new com.talvirel.module_core.DataBinderMapperImpl());
    result.add(new com.talvirel.module_im.DataBinderMapperImpl());
    result.add(new com.talvirel.module_login.DataBinderMapperImpl());
    result.add(new com.talvirel.module_share.DataBinderMapperImpl());
    result.add(new com.talvirel.module_user.DataBinderMapperImpl());
    result.add(new com.renvator.library_basics.DataBinderMapperImpl());
    result.add(new com.renvator.module_circle.DataBinderMapperImpl());
    result.add(new com.renvator.module_common.DataBinderMapperImpl());
    result.add(new com.renvator.module_mesg.DataBinderMapperImpl());
    result.add(new com.renvator.module_mirino.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding-variable ids to names: 0 is "_all" and 1 is "circle". The initial capacity of 2
   * fits exactly these entries.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "circle");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
