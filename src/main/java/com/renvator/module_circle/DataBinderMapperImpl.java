/*
 * Resolves data-binding requests for this module's two item layouts and names the other modules'
 * mappers it relies on. getDataBinder turns a resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, switches on that constant, and checks the root view's tag before
 * constructing the matching binding. getLayoutId goes the other way, from a tag string back to a
 * resource id, through InnerLayoutIdLookup. convertBrIdToString names variable ids through
 * InnerBrLookup. All three tables are filled in static initializers.
 */
package com.renvator.module_circle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvator.module_circle.databinding.ModuleCircleItemAlphabeticalCircleBindingImpl;
import com.renvator.module_circle.databinding.ModuleCircleItemCharHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_MODULECIRCLEITEMALPHABETICALCIRCLE = 1;

  public static final int LAYOUT_MODULECIRCLEITEMCHARHEADER = 2;

  /**
   * SparseIntArray.get yields 0 for a missing key, so the LAYOUT_ constants must stay above zero
   * for the > 0 test in getDataBinder to tell known layouts from unknown ones.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // The Layout2 fields are not final, so they cannot be case labels; their values are mapped
    // here to the final LAYOUT_ constants that the switch uses.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Resources2.Layout2.layoutLowerS, LAYOUT_MODULECIRCLEITEMALPHABETICALCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Resources2.Layout2.layoutLowerU, LAYOUT_MODULECIRCLEITEMCHARHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MODULECIRCLEITEMALPHABETICALCIRCLE: {
          // The tag must match exactly, suffix included. A known layout with any other tag throws
          // IllegalArgumentException instead of returning null.
          if ("layout/module_circle_item_alphabetical_circle_0".equals(tag)) {
            return new ModuleCircleItemAlphabeticalCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_circle_item_alphabetical_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULECIRCLEITEMCHARHEADER: {
          if ("layout/module_circle_item_char_header_0".equals(tag)) {
            return new ModuleCircleItemCharHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_circle_item_char_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once. For a known layout the first view still needs a
    // tag, but no binding is built, so every call that does not throw returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    // Example: "layout/module_circle_item_char_header_0" gives Layout2.layoutLowerU, while a null
    // or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for a missing key, so any id other than 0 or 1 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of new mapper instances is built on each call; the capacity of 8 equals the
    // number of mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.talvirel.module_circle_data.DataBinderMapperImpl());
    result.add(new com.talvirel.module_community.DataBinderMapperImpl());
    result.add(new com.talvirel.module_core.DataBinderMapperImpl());
    result.add(new com.talvirel.module_user.DataBinderMapperImpl());
    result.add(new com.renvator.library_basics.DataBinderMapperImpl());
    result.add(new com.renvator.module_common.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "circle");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against, so adding a layout
   * means updating both this map and that switch.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/module_circle_item_alphabetical_circle_0", com.renvator.module_circle.Resources2.Layout2.layoutLowerS);
      sKeys.put("layout/module_circle_item_char_header_0", com.renvator.module_circle.Resources2.Layout2.layoutLowerU);
    }
  }
}
