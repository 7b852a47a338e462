/*
 * Binds the ad dialog layout by inflating LayoutIds.dialogAdLayout and then resolving four
 * required children under a ConstraintLayout root: an avatar image, a second image, a loading
 * indicator and a text view. bind checks them one at a time in that order and stops at the first
 * absent id, turning it into a NullPointerException that names the resource, so callers get either
 * a fully populated binding or an exception.
 */
package com.renvator.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvator.ads.AdResourceIds;
import com.renvator.module_common.widget.BjLoadingView;

public final class DialogAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BjLoadingView loadingView;

  @NonNull
  public final TextView textView;

  public DialogAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImageView, @NonNull ImageView imageView,
      @NonNull BjLoadingView loadingView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the view joins it through addView below,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(AdResourceIds.LayoutIds.dialogAdLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field avatarImageView is found under ViewIds.imageView, while the field imageView
      // comes from ViewIds.coverImageView two steps later, so id names and field names do not line
      // up one to one.
      id = AdResourceIds.ViewIds.imageView;
      RoundedImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = AdResourceIds.ViewIds.coverImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AdResourceIds.ViewIds.loadingView;
      BjLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = AdResourceIds.ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root's type is not checked until this cast: a root of another type passes all four
      // lookups and then fails with ClassCastException.
      return new DialogAdBinding((ConstraintLayout) rootView, avatarImageView, imageView,
          loadingView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
