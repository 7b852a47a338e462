/*
 * Wraps the children of one inflated layout in typed final fields, so callers reach them without
 * doing their own lookups. inflate inflates the layout and hands the root to bind, or bind can be
 * called directly on a root that is already inflated. bind finds each child by id, turns the
 * included toolbar view into its own nested binding, and passes everything to the constructor. If
 * any required child is missing, bind throws a NullPointerException naming that id and returns no
 * partly filled binding.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_circle.Resources2;
import com.renvator.module_circle.component.AlphabeticalView;
import com.renvator.module_circle.component.FilterView;
import com.renvator.module_circle.component.RegionPicker;
import com.renvator.module_common.widget.loading.LoadingView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ModuleCircleFragmentAllBinding implements ViewBinding {
  /**
   * This is the same object bind received as its root, cast to ConstraintLayout, and getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlphabeticalView alphabeticalView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final ShapeTextView shapeTextView;

  /**
   * Holds a nested binding over the included toolbar view rather than the view itself, so reach
   * that view's children through this binding's fields.
   */
  @NonNull
  public final ModuleCircleAllToolbarConditionBinding toolbarCondition;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RegionPicker regionPicker;

  /**
   * Filled from the id named recyclerView, not from an id specific to the primary list.
   */
  @NonNull
  public final RecyclerView primaryRecyclerView;

  @NonNull
  public final RecyclerView secondaryRecyclerView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FilterView filterView;

  public ModuleCircleFragmentAllBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AlphabeticalView alphabeticalView, @NonNull View placeholderView,
      @NonNull ShapeTextView shapeTextView, @NonNull ModuleCircleAllToolbarConditionBinding toolbarCondition,
      @NonNull LoadingView loadingView, @NonNull RegionPicker regionPicker,
      @NonNull RecyclerView primaryRecyclerView, @NonNull RecyclerView secondaryRecyclerView,
      @NonNull MagicIndicator magicIndicator, @NonNull FilterView filterView) {
    this.rootLayout = rootLayout;
    this.alphabeticalView = alphabeticalView;
    this.placeholderView = placeholderView;
    this.shapeTextView = shapeTextView;
    this.toolbarCondition = toolbarCondition;
    this.loadingView = loadingView;
    this.regionPicker = regionPicker;
    this.primaryRecyclerView = primaryRecyclerView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.magicIndicator = magicIndicator;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModuleCircleFragmentAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleFragmentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent only supplies
    // layout params here. bind therefore always receives the layout's own root and never the
    // parent, and attaching is done as a separate step below.
    View root = inflater.inflate(Resources2.Layout2.moduleCircleFragmentAll, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly;
    // with a null parent this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleFragmentAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so when a break leaves the block, id still holds the
    // id that failed. Lookups run in this fixed order, so when several views are missing only the
    // first one is reported.
    missingId: {
      id = Resources2.Id.alphabeticalView;
      // findChildViewById searches the root's descendants. The result is cast to the declared type
      // by generic inference, so a view with this id but of another class throws
      // ClassCastException, not the missing-view error.
      AlphabeticalView alphabeticalView = ViewBindings.findChildViewById(rootView, id);
      if (alphabeticalView == null) {
        break missingId;
      }

      id = Resources2.Id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = Resources2.Id.shapeTextView;
      ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView == null) {
        break missingId;
      }

      id = Resources2.Id.toolbarCondition;
      View toolbarCondition = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCondition == null) {
        break missingId;
      }
      // The nested binding is built at once, so a view missing inside the include throws from that
      // nested bind before the later lookups here run.
      ModuleCircleAllToolbarConditionBinding binding_toolbarCondition = ModuleCircleAllToolbarConditionBinding.bind(toolbarCondition);

      id = Resources2.Id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = Resources2.Id.regionPicker;
      RegionPicker regionPicker = ViewBindings.findChildViewById(rootView, id);
      if (regionPicker == null) {
        break missingId;
      }

      id = Resources2.Id.recyclerView;
      RecyclerView primaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (primaryRecyclerView == null) {
        break missingId;
      }

      id = Resources2.Id.secondaryRecyclerView;
      RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecyclerView == null) {
        break missingId;
      }

      id = Resources2.Id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = Resources2.Id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, and only after every lookup has succeeded.
      return new ModuleCircleFragmentAllBinding((ConstraintLayout) rootView, alphabeticalView,
          placeholderView, shapeTextView, binding_toolbarCondition, loadingView, regionPicker,
          primaryRecyclerView, secondaryRecyclerView, magicIndicator, filterView);
    }
    // Reached only through a break, since the block's normal exit is the return above;
    // getResourceName turns the saved numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
