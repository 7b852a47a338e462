/*
 * Holds typed references to the views of the core_item_user_like_comment layout, so callers can
 * reach each one without looking it up themselves. Both inflate methods end in bind, and a caller
 * can also pass a root it inflated elsewhere straight to bind. bind looks up twenty child views by
 * ID in a fixed order. If all are found, it hands them and the root to the constructor, which
 * stores them in public final fields. If any ID is missing, bind stops at that view and throws
 * instead of returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.textview.FontWeightTextView;
import com.renvator.module_common.widget.textview.UserBadgeTextView;

import app.resources4.R;

/**
 * Instances do not change once built: every field is final and is set only in the constructor, and
 * getRoot returns the same root that bind received.
 */
public final class CoreItemUserLikeCommentBinding implements ViewBinding {
  /**
   * Typed as ShapeLinearLayout because bind casts the root it is given to that class; a root of
   * any other type makes bind fail with ClassCastException, and only after every child lookup has
   * succeeded.
   */
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final FontWeightTextView titleText;

  @NonNull
  public final AppCompatTextView likeCountText;

  @NonNull
  public final AppCompatTextView commentCountText;

  @NonNull
  public final AppCompatTextView replyText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final UserBadgeTextView badgeText;

  @NonNull
  public final RadiusImageView coverImage;

  public CoreItemUserLikeCommentBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RadiusImageView avatar, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout likeLayout,
      @NonNull LinearLayout commentLayout, @NonNull LinearLayout shareLayout,
      @NonNull LinearLayout actionLayout, @NonNull AppCompatTextView nicknameText,
      @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView contentText,
      @NonNull FontWeightTextView titleText, @NonNull AppCompatTextView likeCountText,
      @NonNull AppCompatTextView commentCountText, @NonNull AppCompatTextView replyText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView levelText,
      @NonNull UserBadgeTextView badgeText, @NonNull RadiusImageView coverImage) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.contentLayout = contentLayout;
    this.likeLayout = likeLayout;
    this.commentLayout = commentLayout;
    this.shareLayout = shareLayout;
    this.actionLayout = actionLayout;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.replyText = replyText;
    this.dateText = dateText;
    this.levelText = levelText;
    this.badgeText = badgeText;
    this.coverImage = coverImage;
  }

  /**
   * Returns the outermost view of the layout, the one callers attach or display; the narrower
   * return type keeps ShapeLinearLayout available without a cast.
   */
  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container and nothing is attached.
   */
  @NonNull
  public static CoreItemUserLikeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemUserLikeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the layout's own
    // root rather than parent, and bind receives that root; parent, when given, is still used to
    // build the root's layout parameters.
    View root = inflater.inflate(R.layout.core_item_user_like_comment, parent, false);
    // Attaching is done here instead, and attachToParent set to true needs a non-null parent
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout. Each lookup goes through
   * ViewBindings.findChildViewById, which searches the views below rootView rather than matching
   * rootView itself.
   */
  @NonNull
  public static CoreItemUserLikeCommentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path. id is set before each lookup, so after a break it holds the ID of the first view
    // not found. If both first_icon and time_text are missing, only first_icon is reported,
    // because the lookups run in this order.
    missingId: {
      id = R.id.avatar;
      RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.content_text;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.title_text;
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      AppCompatTextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      AppCompatTextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.reply_text;
      AppCompatTextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.level_text;
      AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      UserBadgeTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      RadiusImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; the root cast happens last.
      return new CoreItemUserLikeCommentBinding((ShapeLinearLayout) rootView, avatar, firstIcon,
          secondIcon, thirdIcon, contentLayout, likeLayout, commentLayout, shareLayout,
          actionLayout, nicknameText, timeText, contentText, titleText, likeCountText,
          commentCountText, replyText, dateText, levelText, badgeText, coverImage);
    }
    // getResourceName turns the numeric ID into its resource name so the message says which view
    // is absent, and the failure comes out here as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
