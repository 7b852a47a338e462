/*
 * Gives typed access to the views of the item_education_material layout: a ShapeRelativeLayout
 * root containing an AppCompatImageView icon, an ImageView and a title TextView. The one-argument
 * inflate delegates to the three-argument one with no parent, which inflates and hands the root to
 * bind. bind checks each child ID in turn and builds the binding, or throws naming the missing
 * one. contentLayout is not a separate child but the root view cast again.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;

import app.res.AppResources;

public final class ItemEducationMaterialBinding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ShapeRelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  public ItemEducationMaterialBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull ImageView imageView,
      @NonNull ShapeRelativeLayout contentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEducationMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEducationMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to addView, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(AppResources.Layout2.item_education_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEducationMaterialBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run icon, image, then title. The first null breaks out with id holding its ID, so
    // the message reports only that one even if later views are missing too.
    missingId: {
      id = AppResources.Id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.Id.material_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ShapeRelativeLayout contentLayout = (ShapeRelativeLayout) rootView;

      id = AppResources.Id.material_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemEducationMaterialBinding((ShapeRelativeLayout) rootView, iconImage, imageView,
          contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
