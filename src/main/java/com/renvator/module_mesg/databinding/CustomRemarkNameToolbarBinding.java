/*
 * Binds a toolbar layout whose RelativeLayout root holds an image view and two text views. It is
 * used both directly through inflate and by ActivitySetRemarkNameBinding, which calls bind on its
 * header_layout child. bind checks toolbar_image, toolbar_first_text and toolbar_second_text in
 * order and throws a NullPointerException naming the first missing one.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class CustomRemarkNameToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  /**
   * Stores the views without checks; only bind verifies them.
   */
  public CustomRemarkNameToolbarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CustomRemarkNameToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRemarkNameToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params but no attachment. attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(ResourceIds.layout.custom_remark_name_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRemarkNameToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // When called from ActivitySetRemarkNameBinding, rootView is the header view, so these lookups
    // search inside the header rather than the whole screen layout.
    missingId: {
      id = ResourceIds.id.toolbar_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar_first_text;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar_second_text;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout; a header of another type throws
      // ClassCastException here.
      return new CustomRemarkNameToolbarBinding((RelativeLayout) rootView, imageView,
          firstTextView, secondTextView);
    }
    // Converts the leftover id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
