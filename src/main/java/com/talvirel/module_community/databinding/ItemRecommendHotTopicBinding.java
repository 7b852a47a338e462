/*
 * Exposes the image, title and tag views of the item_recommend_hot_topic layout, whose root must
 * be a LinearLayout. inflate creates the tree and defers to bind, which resolves each child by id
 * in a fixed order and builds the binding only when all three exist.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import resources.ActivityServiceProxy;

public final class ItemRecommendHotTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FontWeightTextView titleText;

  @NonNull
  public final ShapeTextView tagText;

  public ItemRecommendHotTopicBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView image, @NonNull FontWeightTextView titleText,
      @NonNull ShapeTextView tagText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the layout file are not turned into layout
    // params, so the caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ActivityServiceProxy.layout.item_recommend_hot_topic, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a failed lookup still leaves the new view inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendHotTopicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookup order is image, title, tag; the first null stops the search.
    missingId: {
      id = ActivityServiceProxy.id.hot_topic_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.hot_topic_title;
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.hot_topic_tag;
      ShapeTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new ItemRecommendHotTopicBinding((LinearLayout) rootView, image, titleText, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
