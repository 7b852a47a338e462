/*
 * Binds the splash ad layout: inflate builds it from LayoutIds.layoutAdSplashLayout, and bind
 * resolves six required children of the ConstraintLayout root, namely a container, three images, a
 * loading view and a shape-styled text view. The lookups run in a fixed order, and the first one
 * that returns null ends the labelled block; the recorded id is then turned into its resource name
 * for the NullPointerException message. A successful bind therefore yields a holder whose every
 * field refers to a view in the same tree.
 */
package com.renvator.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.ads.AdResourceIds;
import com.renvator.module_common.widget.BjLoadingView;

public final class LayoutAdSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final BjLoadingView loadingView;

  @NonNull
  public final ShapeTextView shapeTextView;

  public LayoutAdSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView logoImageView,
      @NonNull ImageView coverImageView, @NonNull ImageView iconImageView,
      @NonNull BjLoadingView loadingView, @NonNull ShapeTextView shapeTextView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.logoImageView = logoImageView;
    this.coverImageView = coverImageView;
    this.iconImageView = iconImageView;
    this.loadingView = loadingView;
    this.shapeTextView = shapeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when attachToParent is true, and a
    // null parent then throws.
    View root = inflater.inflate(AdResourceIds.LayoutIds.layoutAdSplashLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AdResourceIds.ViewIds.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Field and id names are crossed in this file: logoImageView comes from ViewIds.imageView
      // and coverImageView from ViewIds.logoImageView, while iconImageView matches its own id.
      id = AdResourceIds.ViewIds.imageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = AdResourceIds.ViewIds.logoImageView;
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = AdResourceIds.ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = AdResourceIds.ViewIds.loadingView;
      BjLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This is the last check; if only the text view is missing, id still holds
      // ViewIds.shapeTextView when the block is left, so the message names that resource.
      id = AdResourceIds.ViewIds.shapeTextView;
      ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView == null) {
        break missingId;
      }

      return new LayoutAdSplashBinding((ConstraintLayout) rootView, containerLayout, logoImageView,
          coverImageView, iconImageView, loadingView, shapeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
