/*
 * Binds a bottom bar layout rooted at a ShapeLinearLayout holding four LinearLayout sections, two
 * image views, two text views and a ShapeTextView action button. bind resolves nine child views by
 * id in a fixed order, casts the root itself into shapeContainer, and returns a binding only if
 * every lookup succeeds. rootView and shapeContainer hold the same object. The constructor takes
 * its arguments in lookup order, which differs from the order the fields are declared.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import app.resources4.R;

public final class CorePostCommonBottomComponentBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final LinearLayout firstLayout;

  /**
   * Not a separate child: bind assigns the root here, so this is the same ShapeLinearLayout as
   * rootView.
   */
  @NonNull
  public final ShapeLinearLayout shapeContainer;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatImageView imageViewOne;

  @NonNull
  public final AppCompatImageView imageViewTwo;

  /**
   * bind passes the same view as the first and fifth arguments. Argument order matches the lookups
   * in bind rather than the field list, and the four LinearLayout parameters share a type, so a
   * swap among them would compile unnoticed.
   */
  public CorePostCommonBottomComponentBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView imageViewOne, @NonNull AppCompatImageView imageViewTwo,
      @NonNull LinearLayout firstLayout, @NonNull ShapeLinearLayout shapeContainer,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull ShapeTextView actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstLayout = firstLayout;
    this.shapeContainer = shapeContainer;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostCommonBottomComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostCommonBottomComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Parent is still passed when not
    // attaching, so the root gets layout params built for that parent.
    View root = inflater.inflate(R.layout2.core_post_common_bottom_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostCommonBottomComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view_one;
      AppCompatImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = R.id.image_view_two;
      AppCompatImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // The cast sits between the first_layout and second_layout lookups. A root of another type
      // throws ClassCastException only after the first three views are found, and before any
      // missing later view is reported.
      ShapeLinearLayout shapeContainer = (ShapeLinearLayout) rootView;

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourth_layout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.text_one;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // This is the last check. If text_two and action_button are both missing, the message names
      // text_two because its check comes first.
      id = R.id.action_button;
      ShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new CorePostCommonBottomComponentBinding(shapeContainer, imageViewOne, imageViewTwo,
          firstLayout, shapeContainer, secondLayout, thirdLayout, fourthLayout, textOne, textTwo,
          actionButton);
    }
    // id is whatever was assigned just before the break, which is always the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
