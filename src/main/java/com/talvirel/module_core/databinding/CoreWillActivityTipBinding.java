/*
 * Wraps the core_will_activity_tip layout, whose root is a ShapeLinearLayout, exposing two images
 * and three FontWeightTextView labels as typed final fields. The inflate overloads inflate the
 * layout and hand it to bind, which finds five children by id and reuses the root itself as
 * contentLayout. A missing child stops bind with an exception naming it, so an instance exists
 * only once all five lookups succeed.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.resources4.R;

public final class CoreWillActivityTipBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView secondImageView;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final ShapeLinearLayout contentLayout;

  @NonNull
  public final FontWeightTextView titleText;

  @NonNull
  public final FontWeightTextView subtitleText;

  @NonNull
  public final FontWeightTextView actionText;

  public CoreWillActivityTipBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView secondImageView,
      @NonNull ShapeLinearLayout contentLayout, @NonNull FontWeightTextView titleText,
      @NonNull FontWeightTextView subtitleText, @NonNull FontWeightTextView actionText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreWillActivityTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreWillActivityTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout; attaching, when asked for, is a separate
    // addView.
    View root = inflater.inflate(R.Layout.core_will_activity_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreWillActivityTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.Id.tip_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.Id.tip_second_image;
      AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it sits between the image and text lookups
      // without changing which id a failure reports. A root of another type throws
      // ClassCastException here.
      ShapeLinearLayout contentLayout = (ShapeLinearLayout) rootView;

      id = R.Id.tip_title_text;
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.Id.tip_subtitle_text;
      FontWeightTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.Id.tip_action_text;
      FontWeightTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new CoreWillActivityTipBinding((ShapeLinearLayout) rootView, imageView, secondImageView,
          contentLayout, titleText, subtitleText, actionText);
    }
    // id holds the last searched id, for example tip_subtitle_text if that lookup returned null.
    // getResourceName turns it into package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
