/*
 * Binds a recommended-group row: a LinearLayout root holding a join button, an inner content
 * layout and three text views for title, subtitle and footer. inflate creates the row and
 * delegates to bind, which resolves the five children in a set order and stops at the first
 * missing one. The constructor stores the views as given without checking that they share a tree.
 * bind is the path that finds them all under the one root.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ItemRecommendedGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button joinButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView footerView;

  public ItemRecommendedGroupBinding(@NonNull LinearLayout rootView, @NonNull Button joinButton,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView footerView) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.item_recommended_group, parent, false);
    // parent must be non-null here. The row was inflated with attachToRoot false, so this manual
    // add is the only place it joins parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: join_button is
      // checked first and footer_text last.
      id = ResourceIds.ViewIds.join_button;
      Button joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.content_layout;
      // contentLayout is found by id beneath the root. The root itself is held separately in
      // rootView, even though both are LinearLayouts.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title_text;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.subtitle_text;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.footer_text;
      AppCompatTextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new ItemRecommendedGroupBinding((LinearLayout) rootView, joinButton, contentLayout,
          titleView, subtitleView, footerView);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if only
    // subtitle_text is absent, join_button, content_layout and title_text pass, and the message
    // ends with the id/subtitle_text entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
