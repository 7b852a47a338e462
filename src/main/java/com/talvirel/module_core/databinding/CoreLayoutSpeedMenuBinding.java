/*
 * Wraps the inflated speed menu layout, a LinearLayout root holding five FontWeightTextView
 * options, and gives typed access to each option. Both inflate overloads end in bind, which looks
 * up every option by id below the root and builds the binding only once all five are found.
 * rootView and contentLayout are the same view.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.resources4.R;

public final class CoreLayoutSpeedMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not a separate child: bind sets this by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FontWeightTextView speedOptionFive;

  @NonNull
  public final FontWeightTextView speedOptionFour;

  @NonNull
  public final FontWeightTextView speedOptionOne;

  @NonNull
  public final FontWeightTextView speedOptionThree;

  @NonNull
  public final FontWeightTextView speedOptionTwo;

  public CoreLayoutSpeedMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FontWeightTextView speedOptionFive,
      @NonNull FontWeightTextView speedOptionFour, @NonNull FontWeightTextView speedOptionOne,
      @NonNull FontWeightTextView speedOptionThree, @NonNull FontWeightTextView speedOptionTwo) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.speedOptionFive = speedOptionFive;
    this.speedOptionFour = speedOptionFour;
    this.speedOptionOne = speedOptionOne;
    this.speedOptionThree = speedOptionThree;
    this.speedOptionTwo = speedOptionTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreLayoutSpeedMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreLayoutSpeedMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout params for the root. Attaching
    // is left to the step below, so bind receives the layout's root either way.
    View root = inflater.inflate(R.layout2.core_layout_speed_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreLayoutSpeedMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.speed_option_five;
      // The lookup searches the root's children and their subtrees, never the root itself. Checks
      // run in this fixed order, so if speed_option_five and speed_option_two are both missing,
      // the message names speed_option_five.
      FontWeightTextView speedOptionFive = ViewBindings.findChildViewById(rootView, id);
      if (speedOptionFive == null) {
        break missingId;
      }

      id = R.id.speed_option_four;
      FontWeightTextView speedOptionFour = ViewBindings.findChildViewById(rootView, id);
      if (speedOptionFour == null) {
        break missingId;
      }

      id = R.id.speed_option_one;
      FontWeightTextView speedOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (speedOptionOne == null) {
        break missingId;
      }

      id = R.id.speed_option_three;
      FontWeightTextView speedOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (speedOptionThree == null) {
        break missingId;
      }

      id = R.id.speed_option_two;
      FontWeightTextView speedOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (speedOptionTwo == null) {
        break missingId;
      }

      return new CoreLayoutSpeedMenuBinding((LinearLayout) rootView, contentLayout,
          speedOptionFive, speedOptionFour, speedOptionOne, speedOptionThree, speedOptionTwo);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
