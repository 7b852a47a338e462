/*
 * Binds the item_add_school_environment layout, a CardView holding two image views, a linear
 * layout, a progress bar and a shaped text view. The inflate overloads create the tree and pass it
 * to bind, which finds each child by id and constructs the binding once all are present. The root
 * is stored twice, as rootView and as cardView, and both fields point to the same CardView.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import res.R;

public final class ItemAddSchoolEnvironmentBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * Refers to the same object as rootView, since it comes from casting the root and not from an id
   * lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public static ItemAddSchoolEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddSchoolEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_school_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddSchoolEnvironmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in this order and stop at the first null, with id still set to it. If
    // firstEnvironmentImageView and progressBar are both missing, only firstEnvironmentImageView
    // is named.
    missingId: {
      id = R.id.firstEnvironmentImageView;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.secondEnvironmentImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // The root is taken by a cast because ViewBindings.findChildViewById searches only below the
      // root and would not return the root itself. A root that is not a CardView throws
      // ClassCastException here, after the two image lookups.
      CardView cardView = (CardView) rootView;

      id = R.id.environmentLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shapeTextView;
      ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView == null) {
        break missingId;
      }

      // The root and cardView are the same reference, and the constructor stores it in two fields.
      return new ItemAddSchoolEnvironmentBinding((CardView) rootView, firstImageView,
          secondImageView, cardView, linearLayout, progressBar, shapeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemAddSchoolEnvironmentBinding(@NonNull CardView rootView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull CardView cardView2, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull ShapeTextView shapeTextView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.cardView = cardView2;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.shapeTextView = shapeTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
