/*
 * Binds the core_item_user_publish_comment layout to typed view references, in the same way as the
 * like-comment binding but with tagLayout, extraLayout, footerLayout and statusText added. The
 * inflate overloads produce a root and pass it to bind. bind resolves twenty-four child IDs one
 * after another and builds the object only when every one is present. A single missing ID ends the
 * lookups and turns into an exception naming that ID, so a caller never holds a binding with a
 * null field.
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
 * All twenty-five fields are public and final, so callers read the views directly and nothing can
 * swap one after construction.
 */
public final class CoreItemUserPublishCommentBinding implements ViewBinding {
  /**
   * bind casts the incoming root to ShapeLinearLayout, so this layout's top-level element must be
   * that class or bind throws ClassCastException after its child checks pass.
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

  /**
   * tagLayout, extraLayout, footerLayout and statusText are required just like the other views; a
   * layout variant lacking any of them cannot be bound.
   */
  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final LinearLayout footerLayout;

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
  public final AppCompatTextView statusText;

  @NonNull
  public final UserBadgeTextView badgeText;

  @NonNull
  public final RadiusImageView coverImage;

  /**
   * Copies each argument into its field without checking it; the non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded.
   */
  public CoreItemUserPublishCommentBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RadiusImageView avatar, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout likeLayout,
      @NonNull LinearLayout commentLayout, @NonNull LinearLayout shareLayout,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout tagLayout,
      @NonNull LinearLayout extraLayout, @NonNull AppCompatTextView nicknameText,
      @NonNull LinearLayout footerLayout, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView contentText, @NonNull FontWeightTextView titleText,
      @NonNull AppCompatTextView likeCountText, @NonNull AppCompatTextView commentCountText,
      @NonNull AppCompatTextView replyText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView levelText, @NonNull AppCompatTextView statusText,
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
    this.tagLayout = tagLayout;
    this.extraLayout = extraLayout;
    this.nicknameText = nicknameText;
    this.footerLayout = footerLayout;
    this.timeText = timeText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.replyText = replyText;
    this.dateText = dateText;
    this.levelText = levelText;
    this.statusText = statusText;
    this.badgeText = badgeText;
    this.coverImage = coverImage;
  }

  /**
   * Gives back the stored root, still typed as ShapeLinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are ignored and the returned tree stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static CoreItemUserPublishCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemUserPublishCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attaching on it would return parent
    // instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.core_item_user_publish_comment, parent, false);
    // Attaching is done manually instead; a true flag with a null parent fails on this addView
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a required view is already attached to parent
    // by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on a root from this layout, whether inflated here or elsewhere;
   * ViewBindings.findChildViewById searches beneath rootView, so the root's own ID is never
   * matched.
   */
  @NonNull
  public static CoreItemUserPublishCommentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Because id is
    // updated just before each lookup, it names the first absent view; for example, if
    // extra_layout and status_text are both absent, extra_layout is reported because it is checked
    // earlier.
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

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // footer_layout is checked between nickname_text and time_text; this order decides which ID
      // the error names when several views are missing.
      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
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

      // status_text is checked after level_text and before badge_text.
      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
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

      // Reached only when all twenty-four views were found; the root cast is the last step that
      // can still fail.
      return new CoreItemUserPublishCommentBinding((ShapeLinearLayout) rootView, avatar, firstIcon,
          secondIcon, thirdIcon, contentLayout, likeLayout, commentLayout, shareLayout,
          actionLayout, tagLayout, extraLayout, nicknameText, footerLayout, timeText, contentText,
          titleText, likeCountText, commentCountText, replyText, dateText, levelText, statusText,
          badgeText, coverImage);
    }
    // The numeric ID is resolved to its resource name, so the NullPointerException message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
