/*
 * Binds the image-list card item layout to typed fields. The inflate overloads inflate the layout
 * and hand the root to bind, which looks up the image and the label text and reuses the root card
 * as cardContainer. The lookup order decides which id is reported when more than one child is
 * absent.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import app.resources4.R;

public final class CoreItemImageListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * This is the same object as rootView, since bind assigns the root to both, so a change made
   * through either field affects one view.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ShapeTextView labelText;

  public CoreItemImageListBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
      @NonNull CardView cardContainer, @NonNull ShapeTextView labelText) {
    this.rootView = rootView;
    this.image = image;
    this.cardContainer = cardContainer;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent provide layout params without adding the
    // view. The addView call below then requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.Layout2.core_item_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemImageListBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    int id;
    missingId: {
      // findChildViewById searches below the root and returns null when no view carries the id. A
      // view of another class under that id fails the generic cast with ClassCastException
      // instead.
      id = R.Id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root doubles as the container, so a root that is not a CardView throws
      // ClassCastException here, after the image was already found.
      CardView cardContainer = (CardView) rootView;

      id = R.Id.label_text;
      ShapeTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new CoreItemImageListBinding((CardView) rootView, image, cardContainer, labelText);
    }
    // id still holds the lookup that failed, for example label_text when only the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
