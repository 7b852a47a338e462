/*
 * Wraps a filter panel with a ConstraintLayout root, two ShapeTextView buttons, two divider views
 * and a RecyclerView. inflate builds the view tree and bind finds the five children by ID,
 * throwing on the first missing one, so a returned binding never holds a null view.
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

public final class ModuleCircleViewFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView leftButton;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final ShapeTextView rightButton;

  @NonNull
  public final RecyclerView recyclerView;

  public ModuleCircleViewFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView leftButton, @NonNull View dividerLine, @NonNull View dividerMiddle,
      @NonNull ShapeTextView rightButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.dividerLine = dividerLine;
    this.dividerMiddle = dividerMiddle;
    this.rightButton = rightButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for bind to cast; a true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.module_circle_view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleViewFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_button;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // ID but another class fails with ClassCastException rather than being reported as missing.
      ShapeTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.divider_line;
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ModuleCircleViewFilterBinding((ConstraintLayout) rootView, leftButton, dividerLine,
          dividerMiddle, rightButton, recyclerView);
    }
    // The message names the first ID in lookup order that was not found, such as id/right_button
    // when both the right button and the recycler view are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
