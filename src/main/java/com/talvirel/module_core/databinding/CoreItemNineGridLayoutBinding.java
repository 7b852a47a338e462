/*
 * Binds the four required views of core_item_nine_grid_layout, whose root must be a FrameLayout.
 * The inflate overloads inflate the layout without attaching it, optionally add it to the parent,
 * then hand the root to bind. bind finds each child by ID in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.resources4.R;

public final class CoreItemNineGridLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView cornerImage;

  @NonNull
  public final AppCompatImageView expandImage;

  @NonNull
  public final ImageView expandImg;

  @NonNull
  public final ShapeTextView photocollect;

  public CoreItemNineGridLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView cornerImage, @NonNull AppCompatImageView expandImage,
      @NonNull ImageView expandImg, @NonNull ShapeTextView photocollect) {
    this.rootView = rootView;
    this.cornerImage = cornerImage;
    this.expandImage = expandImage;
    this.expandImg = expandImg;
    this.photocollect = photocollect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemNineGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemNineGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.Layout2.core_item_nine_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if all four IDs resolve. The id variable carries the failing ID out of the
   * labelled block so the error message can name it.
   */
  @NonNull
  public static CoreItemNineGridLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.Id.corner_image;
      RoundedImageView cornerImage = ViewBindings.findChildViewById(rootView, id);
      if (cornerImage == null) {
        break missingId;
      }

      id = R.Id.expand_image;
      AppCompatImageView expandImage = ViewBindings.findChildViewById(rootView, id);
      if (expandImage == null) {
        break missingId;
      }

      // expand_img is a different ID from expand_image above, and both views must exist. It is
      // typed as a plain ImageView, not AppCompatImageView.
      id = R.Id.expand_img;
      ImageView expandImg = ViewBindings.findChildViewById(rootView, id);
      if (expandImg == null) {
        break missingId;
      }

      id = R.Id.photocollect;
      ShapeTextView photocollect = ViewBindings.findChildViewById(rootView, id);
      if (photocollect == null) {
        break missingId;
      }

      // Casts the root to FrameLayout only after every child is found; a root of another type
      // throws ClassCastException here.
      return new CoreItemNineGridLayoutBinding((FrameLayout) rootView, cornerImage, expandImage,
          expandImg, photocollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
