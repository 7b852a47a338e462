/*
 * Binds the recommend_hot_content layout: a FrameLayout root with two images, a LinearLayout and
 * three text views. inflate builds the tree and calls bind, which resolves the six children by id
 * in field order and hands them to the constructor. If any child is missing, bind throws with the
 * first missing id instead.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import resources.ActivityServiceProxy;

public final class RecommendHotContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadiusImageView firstImage;

  @NonNull
  public final RadiusImageView secondImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FontWeightTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * Two parameters are RadiusImageView and two are TextView, so bind must pass them in this exact
   * order; a swap compiles but crosses the fields.
   */
  public RecommendHotContentBinding(@NonNull FrameLayout rootView,
      @NonNull RadiusImageView firstImage, @NonNull RadiusImageView secondImage,
      @NonNull LinearLayout contentLayout, @NonNull FontWeightTextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendHotContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendHotContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets layout params from it but is not attached yet; the addView
    // below attaches when asked.
    View root = inflater.inflate(ActivityServiceProxy.layout.recommend_hot_content, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendHotContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Example: with hot_content_count missing, five lookups succeed and the sixth breaks out, so
    // the message names that id.
    missingId: {
      id = ActivityServiceProxy.id.hot_content_first_image;
      RadiusImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.hot_content_second_image;
      RadiusImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.hot_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.hot_content_title;
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is found under description_text, the id the list-item layout uses for its
      // ExpandableTextView; a view under this id here must be a TextView or the assignment cast
      // throws ClassCastException.
      id = ActivityServiceProxy.id.description_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.hot_content_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only once every child is found.
      return new RecommendHotContentBinding((FrameLayout) rootView, firstImage, secondImage,
          contentLayout, titleText, subtitleText, countText);
    }
    // Converts the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
