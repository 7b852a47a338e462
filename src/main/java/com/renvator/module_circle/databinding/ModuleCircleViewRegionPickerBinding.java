/*
 * Wraps a region picker with a ConstraintLayout root, left and right ShapeTextView buttons, two
 * divider views and two RecyclerViews. inflate builds the tree and bind resolves the six children
 * by ID in order. It uses the same left_button, divider_line, divider_middle and right_button IDs
 * as ModuleCircleViewFilterBinding, but those IDs are searched only under this layout's root. The
 * first missing child ends bind with a NullPointerException naming it.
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
import com.renvator.module_circle.R;

public final class ModuleCircleViewRegionPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView leftButton;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final ShapeTextView rightButton;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewRight;

  public ModuleCircleViewRegionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView leftButton, @NonNull View dividerLine, @NonNull View dividerMiddle,
      @NonNull ShapeTextView rightButton, @NonNull RecyclerView recyclerViewLeft,
      @NonNull RecyclerView recyclerViewRight) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.dividerLine = dividerLine;
    this.dividerMiddle = dividerMiddle;
    this.rightButton = rightButton;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewRight = recyclerViewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleViewRegionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleViewRegionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached so bind can cast it; attaching is done by hand and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_circle_view_region_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleViewRegionPickerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.left_button;
      ShapeTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // Divider views are typed as plain View, so any class with this ID passes.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.divider_middle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.right_button;
      ShapeTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // Two separate RecyclerView IDs are required here; recycler_view, which the filter binding
      // uses, is not looked up.
      id = R.id.recycler_view_left;
      RecyclerView recyclerViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeft == null) {
        break missingId;
      }

      id = R.id.recycler_view_right;
      RecyclerView recyclerViewRight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRight == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all six children were found.
      return new ModuleCircleViewRegionPickerBinding((ConstraintLayout) rootView, leftButton,
          dividerLine, dividerMiddle, rightButton, recyclerViewLeft, recyclerViewRight);
    }
    // The message ends in the missing entry, for example id/recycler_view_right when only the
    // second list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
