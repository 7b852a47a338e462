/*
 * Binds the text-convert item, a FrameLayout root holding an image and an AdaptiveTextView, with
 * the root also stored as contentLayout. inflate builds the layout, adds it to the parent only
 * when attachToParent is true, and hands it to bind. bind reuses the root as contentLayout, then
 * looks up convert_image and convert_text and throws NullPointerException naming the first one it
 * cannot find.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_core.post.widget.AdaptiveTextView;

import app.resources4.R;

public final class CoreItemTextConvertModleImgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * When created through bind, this is the root view itself.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AdaptiveTextView textView;

  public CoreItemTextConvertModleImgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull AppCompatImageView imageView,
      @NonNull AdaptiveTextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemTextConvertModleImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemTextConvertModleImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.Layout2.core_item_text_convert_modle_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemTextConvertModleImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // No id check applies to this cast; a root that is not a FrameLayout fails with
      // ClassCastException before any lookup.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.Id.convert_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Example: with convert_image present and convert_text absent, id is convert_text at the
      // break and the message ends with its resource name.
      id = R.Id.convert_text;
      AdaptiveTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CoreItemTextConvertModleImgBinding((FrameLayout) rootView, contentLayout,
          imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
