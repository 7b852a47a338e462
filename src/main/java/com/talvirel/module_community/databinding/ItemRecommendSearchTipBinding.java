/*
 * Wraps the one-child item_recommend_search_tip layout, a LinearLayout root holding an
 * AppCompatTextView. inflate builds the tree and calls bind, which throws unless that text view is
 * present.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ActivityServiceProxy;

public final class ItemRecommendSearchTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tipText;

  public ItemRecommendSearchTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendSearchTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view; the caller attaches it, and the root's layout_ attributes are not
    // applied without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendSearchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ActivityServiceProxy.layout.item_recommend_search_tip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view stays added if bind then
      // fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendSearchTipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ActivityServiceProxy.id.search_tip_text;
      // A view with this id but another class fails the assignment cast with ClassCastException
      // instead of reaching the error below.
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new ItemRecommendSearchTipBinding((LinearLayout) rootView, tipText);
    }
    // search_tip_text is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
