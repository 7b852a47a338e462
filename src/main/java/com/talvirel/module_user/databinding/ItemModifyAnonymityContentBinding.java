/*
 * Gives typed access to the item_modify_anonymity_content layout: a FrameLayout root holding a
 * RadiusImageView avatar and a plain ImageView. The inflate overloads finish in bind, which finds
 * both children by ID under the root. It returns a binding, or throws with the resource name of
 * whichever was missing first.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.RadiusImageView;

import app.res.AppResources;

public final class ItemModifyAnonymityContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final ImageView imageView;

  public ItemModifyAnonymityContentBinding(@NonNull FrameLayout rootView,
      @NonNull RadiusImageView avatarImage, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModifyAnonymityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModifyAnonymityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching waits for the addView below, which fails on
    // a null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.item_modify_anonymity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModifyAnonymityContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The avatar is checked before the image, so when both are missing the message names the
    // avatar ID.
    missingId: {
      id = AppResources.Id.avatar_image;
      RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AppResources.Id.item_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new ItemModifyAnonymityContentBinding((FrameLayout) rootView, avatarImage, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
