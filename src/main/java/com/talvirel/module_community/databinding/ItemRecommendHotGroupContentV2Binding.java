/*
 * Exposes the views of the item_recommend_hot_group_content_v2 layout as final fields. Both
 * inflate overloads build the tree from that layout and pass its root to bind. bind finds the
 * frame, title and subtitle children by id and feeds them to the constructor. bind can also be
 * called directly on a tree inflated elsewhere.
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

import com.renvator.module_common.widget.textview.FontWeightTextView;

import resources.ActivityServiceProxy;

public final class ItemRecommendHotGroupContentV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FontWeightTextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ItemRecommendHotGroupContentV2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull FontWeightTextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendHotGroupContentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendHotGroupContentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so a non-null parent only lends its
    // layout params here, and the addView below does the attaching before bind runs.
    View root = inflater.inflate(ActivityServiceProxy.layout.item_recommend_hot_group_content_v2, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendHotGroupContentV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks run frame, then title, then subtitle; if both title and subtitle are absent, only the
    // title id is reported.
    missingId: {
      id = ActivityServiceProxy.id.hot_group_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.hot_group_title;
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.hot_group_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemRecommendHotGroupContentV2Binding((LinearLayout) rootView, frameLayout,
          titleText, subtitleText);
    }
    // getResourceName gives the full package:id/name form, so a missing frame yields a message
    // ending in id/hot_group_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
