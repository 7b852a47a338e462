/*
 * Binds a card layout whose root CardView is exposed twice, as rootView and as containerCard,
 * together with the AppCompatImageView inside it. inflate builds the tree from
 * core_post_item_image and delegates to bind. bind takes the card from the root by a cast and
 * looks up only the image by id.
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

import app.resources4.R;

/**
 * containerCard and rootView refer to the same CardView object, so a change made through either
 * one is visible through the other.
 */
public final class CorePostItemImageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView containerCard;

  @NonNull
  public final AppCompatImageView imageView;

  public CorePostItemImageBinding(@NonNull CardView rootView,
      @NonNull CardView containerCard, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.containerCard = containerCard;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching so the card receives that parent's layout
    // params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.core_post_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostItemImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The card is taken from the root itself rather than searched for, because the child lookup
      // covers only views beneath the root; a root that is not a CardView throws
      // ClassCastException here.
      CardView containerCard = (CardView) rootView;

      // Only one view is searched, so this is the only id the error below can report.
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The same root is cast a second time for the rootView argument, so both fields end up
      // holding one CardView.
      return new CorePostItemImageBinding((CardView) rootView, containerCard, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
