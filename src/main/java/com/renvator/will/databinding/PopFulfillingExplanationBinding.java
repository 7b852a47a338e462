/*
 * Binds pop_fulfilling_explanation, whose ConstraintLayout root holds a content layout, two images
 * and a text view. bind looks up four ids. The fifth field, containerLayout, is not searched for;
 * it is the root itself, so rootView and containerLayout refer to the same object. Both inflate
 * paths end in bind, so they share the same checks and failure message.
 */
package com.renvator.will.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R;

public final class PopFulfillingExplanationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView textView;

  public PopFulfillingExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.containerLayout = containerLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFulfillingExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned loose, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFulfillingExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view the inflated root, which bind needs;
    // attachment, if asked for, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_fulfilling_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFulfillingExplanationBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // A missing fulfilling_content_layout stops the search at once, and the message names it
      // even if later views are also absent.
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

      // Taken from the root by cast, not by id lookup, so this step cannot break out. If the root
      // is not a ConstraintLayout, it throws ClassCastException before the text lookup runs.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.fulfilling_text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // reference.
      return new PopFulfillingExplanationBinding((ConstraintLayout) rootView, contentLayout,
          firstImage, secondImage, containerLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
