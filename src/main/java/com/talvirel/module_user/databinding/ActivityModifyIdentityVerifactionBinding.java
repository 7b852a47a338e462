/*
 * Wraps the identity-verification layout and holds direct references to its toolbar, two images
 * and two relative layouts. Callers either inflate the layout through an inflate overload, which
 * always ends in bind, or hand an existing root straight to bind. bind resolves each child by id
 * in a fixed order and either returns a fully populated instance or throws, naming the first
 * absent id. All references are final and set once in the constructor, so an instance returned by
 * bind never holds a partial set of views.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityModifyIdentityVerifactionBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts to that type when it builds the instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  public ActivityModifyIdentityVerifactionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonToolBar toolBar, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyIdentityVerifactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyIdentityVerifactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, even when attachToParent is true. The parent is
    // still passed so that LayoutInflater can build layout params for root, and the attach happens
    // by hand below.
    View root = inflater.inflate(AppResources.Layout.activity_modify_identity_verifaction, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyIdentityVerifactionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // Lookups run in the order toolbar, first image, second image, first layout, second layout.
    // When several views are missing, only the earliest in this order is reported.
    missingId: {
      id = AppResources.Id.identity_tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.identity_first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = AppResources.Id.identity_second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = AppResources.Id.identity_first_layout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = AppResources.Id.identity_second_layout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root of another type passes every
      // check and then fails with a ClassCastException.
      return new ActivityModifyIdentityVerifactionBinding((LinearLayout) rootView, toolBar,
          firstImage, secondImage, firstLayout, secondLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
