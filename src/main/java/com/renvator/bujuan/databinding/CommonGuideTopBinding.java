/*
 * Binds the shared guide header layout: a RelativeLayout root with a LinearLayout container and
 * title and subtitle text views. Besides standalone use through inflate, the guide fragment
 * bindings call bind on the view they find under guide_top. A failure here therefore surfaces
 * while one of those fragments is being bound.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds.ResIdsLayouts;
import application.ResourceIds.ResIdsViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonGuideTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under guide_top, the same id the fragment bindings use to locate this header's root
   * view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  public CommonGuideTopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonGuideTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonGuideTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent even when one is given; any attachment happens through the
    // explicit addView that follows.
    View root = inflater.inflate(ResIdsLayouts.common_guide_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonGuideTopBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id.
    int id;
    missingId: {
      id = ResIdsViews.guide_top;
      // Assigning to a LinearLayout local means a view of another class under guide_top fails with
      // a ClassCastException.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The two texts are searched subtitle first, then title, so a header missing both reports
      // top_subtitle_text.
      id = ResIdsViews.top_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResIdsViews.top_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws. That also applies to roots handed
      // in by the fragment bindings.
      return new CommonGuideTopBinding((RelativeLayout) rootView, container, subtitleText,
          titleText);
    }
    // The message names only the id of the failed lookup, not the fragment that supplied the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
