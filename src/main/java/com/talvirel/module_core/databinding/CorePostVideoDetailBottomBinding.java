/*
 * Binds the core_post_video_detail_bottom layout, whose root is a LinearLayout, to 26 typed child
 * views plus that root. inflate creates the tree and passes its root to bind. bind looks the IDs
 * up in a fixed order, from frame_container to time_text, and calls the constructor only once
 * every one of them is found. A single missing ID ends bind with a NullPointerException that names
 * it, so no partially filled binding is ever returned.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.expandable.ExpandableTextView;
import com.renvator.module_common.widget.imageview.ShadowImageView;
import com.renvator.module_common.widget.textview.FontWeightTextView;
import com.renvator.module_common.widget.textview.UserBadgeTextView;
import com.renvator.video.ui.control.ProgressControlView;

import app.resources4.R;

public final class CorePostVideoDetailBottomBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns this same object, so adding getRoot to a container moves
   * every bound child with it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Looked up in bind by the ID avatar_image, so renaming this field does not change which view it
   * receives.
   */
  @NonNull
  public final RadiusImageView radiusImage;

  @NonNull
  public final ShadowImageView shadowImage;

  @NonNull
  public final ShadowImageView shadowImageSecond;

  @NonNull
  public final ShadowImageView shadowImageThird;

  /**
   * The five action layouts are found by separate IDs, first_action_layout through
   * fifth_action_layout. All five must exist in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout firstActionLayout;

  @NonNull
  public final LinearLayout secondActionLayout;

  @NonNull
  public final LinearLayout thirdActionLayout;

  @NonNull
  public final LinearLayout fourthActionLayout;

  @NonNull
  public final LinearLayout fifthActionLayout;

  @NonNull
  public final ProgressControlView progressControl;

  @NonNull
  public final ShapeRelativeLayout shapeLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView tertiaryText;

  /**
   * Here boldText is found by bold_text and emphasisText by emphasis_text. In the header binding,
   * by contrast, the field named boldText is filled from emphasis_text.
   */
  @NonNull
  public final FontWeightTextView boldText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final ShapeTextView shapeText;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final FontWeightTextView emphasisText;

  @NonNull
  public final UserBadgeTextView userBadgeText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView timeText;

  public CorePostVideoDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView iconImage,
      @NonNull RadiusImageView radiusImage, @NonNull ShadowImageView shadowImage,
      @NonNull ShadowImageView shadowImageSecond, @NonNull ShadowImageView shadowImageThird,
      @NonNull LinearLayout firstActionLayout, @NonNull LinearLayout secondActionLayout,
      @NonNull LinearLayout thirdActionLayout, @NonNull LinearLayout fourthActionLayout,
      @NonNull LinearLayout fifthActionLayout, @NonNull ProgressControlView progressControl,
      @NonNull ShapeRelativeLayout shapeLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText, @NonNull AppCompatTextView tertiaryText,
      @NonNull FontWeightTextView boldText, @NonNull AppCompatTextView captionText,
      @NonNull ShapeTextView shapeText, @NonNull ExpandableTextView expandableText,
      @NonNull FontWeightTextView emphasisText, @NonNull UserBadgeTextView userBadgeText,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.iconImage = iconImage;
    this.radiusImage = radiusImage;
    this.shadowImage = shadowImage;
    this.shadowImageSecond = shadowImageSecond;
    this.shadowImageThird = shadowImageThird;
    this.firstActionLayout = firstActionLayout;
    this.secondActionLayout = secondActionLayout;
    this.thirdActionLayout = thirdActionLayout;
    this.fourthActionLayout = fourthActionLayout;
    this.fifthActionLayout = fifthActionLayout;
    this.progressControl = progressControl;
    this.shapeLayout = shapeLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.boldText = boldText;
    this.captionText = captionText;
    this.shapeText = shapeText;
    this.expandableText = expandableText;
    this.emphasisText = emphasisText;
    this.userBadgeText = userBadgeText;
    this.countText = countText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostVideoDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostVideoDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from attaching the view. A given parent only supplies layout
    // parameters, and when attachToParent is true it must be non-null, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.core_post_video_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostVideoDetailBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it still holds the ID that failed.
    // For example, if frame_container and icon_image exist but avatar_image does not, the third
    // step breaks and the message names avatar_image; no later ID is checked.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This ID fills the field radiusImage. The header binding uses the same ID for its
      // coverImage field.
      id = R.id.avatar_image;
      RadiusImageView radiusImage = ViewBindings.findChildViewById(rootView, id);
      if (radiusImage == null) {
        break missingId;
      }

      id = R.id.shadow_image;
      ShadowImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.shadow_image_second;
      ShadowImageView shadowImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (shadowImageSecond == null) {
        break missingId;
      }

      id = R.id.shadow_image_third;
      ShadowImageView shadowImageThird = ViewBindings.findChildViewById(rootView, id);
      if (shadowImageThird == null) {
        break missingId;
      }

      id = R.id.first_action_layout;
      LinearLayout firstActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstActionLayout == null) {
        break missingId;
      }

      id = R.id.second_action_layout;
      LinearLayout secondActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondActionLayout == null) {
        break missingId;
      }

      id = R.id.third_action_layout;
      LinearLayout thirdActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdActionLayout == null) {
        break missingId;
      }

      id = R.id.fourth_action_layout;
      LinearLayout fourthActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthActionLayout == null) {
        break missingId;
      }

      id = R.id.fifth_action_layout;
      LinearLayout fifthActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthActionLayout == null) {
        break missingId;
      }

      id = R.id.progress_control;
      // findChildViewById is generic, and the type comes from this assignment. A view of another
      // class under progress_control therefore fails here with ClassCastException rather than
      // returning null.
      ProgressControlView progressControl = ViewBindings.findChildViewById(rootView, id);
      if (progressControl == null) {
        break missingId;
      }

      id = R.id.shape_layout;
      ShapeRelativeLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.primary_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      AppCompatTextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.bold_text;
      FontWeightTextView boldText = ViewBindings.findChildViewById(rootView, id);
      if (boldText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.shape_text;
      ShapeTextView shapeText = ViewBindings.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.emphasis_text;
      FontWeightTextView emphasisText = ViewBindings.findChildViewById(rootView, id);
      if (emphasisText == null) {
        break missingId;
      }

      id = R.id.user_badge_text;
      UserBadgeTextView userBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (userBadgeText == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Many arguments share a type, such as five LinearLayouts and several AppCompatTextViews.
      // Their order must match the constructor's parameter order, because swapping two of the same
      // type would still compile but put views in the wrong fields. The root must also be a
      // LinearLayout for the cast to succeed.
      return new CorePostVideoDetailBottomBinding((LinearLayout) rootView, frameContainer,
          iconImage, radiusImage, shadowImage, shadowImageSecond, shadowImageThird,
          firstActionLayout, secondActionLayout, thirdActionLayout, fourthActionLayout,
          fifthActionLayout, progressControl, shapeLayout, contentLayout, footerLayout, primaryText,
          secondaryText, tertiaryText, boldText, captionText, shapeText, expandableText,
          emphasisText, userBadgeText, countText, timeText);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message. It runs only when a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
