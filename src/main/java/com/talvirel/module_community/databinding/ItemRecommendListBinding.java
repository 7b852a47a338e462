/*
 * Holds the fourteen views of the item_recommend_list card: a CardView root plus thirteen required
 * children, among them image views, layouts and text views including an ExpandableTextView.
 * inflate produces the tree and calls bind, which resolves the children one by one by id and
 * passes them positionally to the constructor. Because every child is required, a layout missing
 * any one of them cannot be bound at all. The lookup stops at the first gap and names it.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.expandable.ExpandableTextView;

import resources.ActivityServiceProxy;

public final class ItemRecommendListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final RadiusImageView coverImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShapeLinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RadiusImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ShapeTextView labelText;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final ShapeLinearLayout bottomLayout;

  /**
   * Parameters are positional and several share a type (three AppCompatImageView, two
   * RadiusImageView, two ShapeLinearLayout, two TextView), so swapping two of them in bind still
   * compiles but wires views to the wrong fields.
   */
  public ItemRecommendListBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull RadiusImageView coverImage,
      @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView actionImage,
      @NonNull LinearLayout contentLayout, @NonNull ShapeLinearLayout footerLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RadiusImageView thumbnailImage,
      @NonNull TextView titleText, @NonNull TextView nameText, @NonNull ShapeTextView labelText,
      @NonNull ExpandableTextView descriptionText, @NonNull ShapeLinearLayout bottomLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.actionImage = actionImage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.nameText = nameText;
    this.labelText = labelText;
    this.descriptionText = descriptionText;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the CardView root at this point;
    // attaching is left to the addView below.
    View root = inflater.inflate(ActivityServiceProxy.layout.item_recommend_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true, and the view stays attached even
      // if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Thirteen lookups run in field order; if recommend_thumbnail is absent, the first seven
    // succeed, the eighth breaks out and the last five are never tried, so fixing one missing id
    // can expose the next.
    missingId: {
      id = ActivityServiceProxy.id.recommend_avatar;
      // findChildViewById's result is cast to the declared type on assignment, so a view that
      // exists under this id but has another class throws ClassCastException here rather than the
      // missing-view error.
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.recommend_cover;
      RadiusImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.recommend_badge;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.recommend_action;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.recommend_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.recommend_footer_layout;
      ShapeLinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.recommend_header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.recommend_thumbnail;
      RadiusImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.recommend_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.recommend_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.recommend_label;
      ShapeTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // This id lacks the recommend_ prefix and is also used in the hot-content layout; sharing
      // works because each search stays under its own root.
      id = ActivityServiceProxy.id.description_text;
      ExpandableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.recommend_bottom_layout;
      ShapeLinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // rootView must be a CardView; the cast is checked only after all thirteen children were
      // found.
      return new ItemRecommendListBinding((CardView) rootView, avatarImage, coverImage, badgeImage,
          actionImage, contentLayout, footerLayout, headerLayout, thumbnailImage, titleText,
          nameText, labelText, descriptionText, bottomLayout);
    }
    // The message carries the resource name of whichever id was assigned last before the break,
    // e.g. ending in id/recommend_label if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
