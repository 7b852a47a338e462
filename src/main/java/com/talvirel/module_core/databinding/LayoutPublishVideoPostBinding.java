/*
 * Wraps the layout_publish_video_post layout, exposing a RadiusImageView cover, an icon, a
 * ShapeTextView and the ConstraintLayout root as typed final fields. The inflate overloads inflate
 * the layout and delegate to bind. bind finds three children by id and reuses the root as
 * contentLayout; the first child not found ends bind with an exception naming it.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.RadiusImageView;

import app.resources4.R;

public final class LayoutPublishVideoPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView coverImage;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeTextView publishText;

  public LayoutPublishVideoPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView coverImage, @NonNull AppCompatImageView iconView,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeTextView publishText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.publishText = publishText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishVideoPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishVideoPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's ConstraintLayout. The parent, if any,
    // only supplies layout params until the addView below.
    View root = inflater.inflate(R.Layout.layout_publish_video_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishVideoPostBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cover_image, icon_view, then publish_text. A null breaks out with id still
    // holding the id just searched.
    missingId: {
      id = R.Id.cover_image;
      RadiusImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.Id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Assigned between lookups because it needs no search. A root that is not a ConstraintLayout
      // throws ClassCastException here, even if publish_text is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.Id.publish_text;
      ShapeTextView publishText = ViewBindings.findChildViewById(rootView, id);
      if (publishText == null) {
        break missingId;
      }

      return new LayoutPublishVideoPostBinding((ConstraintLayout) rootView, coverImage, iconView,
          contentLayout, publishText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
