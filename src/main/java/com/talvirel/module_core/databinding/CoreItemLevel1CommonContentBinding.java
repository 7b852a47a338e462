/*
 * Holds typed references to the fifteen views of the first-level common content item, looked up
 * once when the layout is bound. Inflation goes through the two inflate overloads into bind, which
 * checks thirteen children in a fixed order, from the two cards through the icons and layouts to
 * the text views. bind takes the root RelativeLayout itself as contentLayout. The first absent
 * child stops the checks and is reported by resource name in a NullPointerException, and the
 * holder is built only when all thirteen are found.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import app.resources4.R;

public final class CoreItemLevel1CommonContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * This is the same object as rootView, because bind assigns the root here instead of looking up
   * a child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * badgeText and actionText are ShapeTextView, unlike the AppCompatTextView text fields. The
   * layout must declare matching classes under these ids, or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView badgeText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final ShapeTextView actionText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * The constructor assigns each argument to its field with no checks. bind is the path that
   * verifies every view exists before calling it.
   */
  public CoreItemLevel1CommonContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardOne, @NonNull CardView cardTwo, @NonNull AppCompatImageView iconLeft,
      @NonNull AppCompatImageView iconRight, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout contentLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull ShapeTextView badgeText,
      @NonNull AppCompatTextView infoText, @NonNull ShapeTextView actionText,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeText = badgeText;
    this.infoText = infoText;
    this.actionText = actionText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemLevel1CommonContentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attachment, so the inflater creates no layout
    // params for the root and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemLevel1CommonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so the parent only supplies layout params. The
    // addView call below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.Layout2.core_item_level1_common_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemLevel1CommonContentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    int id;
    missingId: {
      // Each lookup writes its id into id before searching, so after a break the variable names
      // the missing view. With both cards absent, the report names card_one, because it is checked
      // first.
      id = R.Id.card_one;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.Id.card_two;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.Id.icon_left;
      AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.Id.icon_right;
      AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.Id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.Id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.Id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // This is not a lookup: the root itself serves as contentLayout. A root of another type
      // throws ClassCastException here rather than the missing-view error, after the seven lookups
      // above have succeeded.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.Id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.Id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.Id.badge_text;
      ShapeTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.Id.info_text;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.Id.action_text;
      ShapeTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.Id.time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbouring
      // parameters share a type, such as the two cards, the three icons and the text views, so a
      // swap would still compile.
      return new CoreItemLevel1CommonContentBinding((RelativeLayout) rootView, cardOne, cardTwo,
          iconLeft, iconRight, imageView, leftLayout, rightLayout, contentLayout, titleText,
          subtitleText, badgeText, infoText, actionText, timeText);
    }
    // getResourceName expands the failing id into its full package:type/entry name, which the
    // message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
