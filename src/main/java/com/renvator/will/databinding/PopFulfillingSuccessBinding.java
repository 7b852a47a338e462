/*
 * Binds pop_fulfilling_success: a ConstraintLayout root holding a content layout, two images, a
 * LinearLayout, a ShapeTextView and a plain text view, all required. It reuses the
 * fulfilling_content_layout, fulfilling_first_image, fulfilling_second_image and fulfilling_text
 * ids seen in PopFulfillingExplanationBinding. Here, though, every child, including the linear
 * layout, is found by id. bind checks the six ids in order and either returns a complete binding
 * or throws naming the first missing one.
 */
package com.renvator.will.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import app.resources3.R;

public final class PopFulfillingSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ShapeTextView shapeText;

  @NonNull
  public final AppCompatTextView textView;

  public PopFulfillingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull LinearLayout linearLayout,
      @NonNull ShapeTextView shapeText, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linearLayout = linearLayout;
    this.shapeText = shapeText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFulfillingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFulfillingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept apart from inflation because inflating with attachToRoot true would
    // return the parent, not the inflated root bind expects.
    View root = inflater.inflate(R.layout.pop_fulfilling_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFulfillingSuccessBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fulfilling_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fulfilling_first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.fulfilling_second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Unlike the explanation binding, this LinearLayout is a separate child found by id, not the
      // root.
      id = R.id.fulfilling_linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.fulfilling_shape_text;
      ShapeTextView shapeText = ViewBindings.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      // Checked last, so a missing fulfilling_text is reported only when the five earlier views
      // all exist.
      id = R.id.fulfilling_text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PopFulfillingSuccessBinding((ConstraintLayout) rootView, contentLayout, firstImage,
          secondImage, linearLayout, shapeText, textView);
    }
    // Only reached via break; id names the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
