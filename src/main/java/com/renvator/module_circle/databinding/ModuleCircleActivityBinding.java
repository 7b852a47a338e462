/*
 * Holds the views of a large detail-screen layout in public final fields. These include an app bar
 * with a collapsing toolbar, cover, avatar and badge images, tag and stats rows, count and date
 * texts, a post list, a Compose host and a loading view. inflate builds the tree from the layout
 * resource and hands it to bind, which finds each view once by ID. infoLayout is the root itself,
 * and two fields are bound under IDs that differ from their own names. The first absent child ends
 * binding with a NullPointerException naming its ID.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirel.module_core.post.component.CorePostPublishStateComponent;
import com.talvirel.module_core.post.component.PostRecyclerView;
import com.renvator.module_circle.R;
import com.renvator.module_circle.component.CircleTagView;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.loading.LoadingView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

public final class ModuleCircleActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and the same object is stored again in
   * infoLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like every field here, set once by the constructor and never reassigned. The binding only
   * finds views, so text, images and listeners are left to the caller.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FontWeightTextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ShapeConstraintLayout headerLayout;

  @NonNull
  public final ShapeConstraintLayout bottomLayout;

  @NonNull
  public final ShapeConstraintLayout actionLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The view under publish_state_view must be this core-module class, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CorePostPublishStateComponent publishStateView;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final AppCompatImageView likeImage;

  @NonNull
  public final AppCompatImageView commentImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RoundedImageView roundAvatar;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final ShapeLinearLayout shapeTagLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout replyLayout;

  /**
   * Same object as rootView: bind casts the root instead of searching for an ID.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final PostRecyclerView postList;

  @NonNull
  public final RadiusImageView radiusImage;

  @NonNull
  public final CircleTagView tagView;

  @NonNull
  public final ImageView flagImage;

  /**
   * Bound under the tool_bar ID, not under an ID matching its name, so the view with that ID in
   * this layout must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ShapeTextView followButton;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView locationText;

  /**
   * Bound under page_loading_view rather than loading_view, which the other activity binding in
   * this module uses.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * Stores whatever views it is given without checks, so only bind ensures they come from one tree
   * under the expected IDs. Many parameters share a type (TextView, ImageView, LinearLayout), so a
   * swapped pair of arguments still compiles.
   */
  public ModuleCircleActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FontWeightTextView titleText,
      @NonNull ImageView coverImage, @NonNull ShapeConstraintLayout headerLayout,
      @NonNull ShapeConstraintLayout bottomLayout, @NonNull ShapeConstraintLayout actionLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ComposeView composeView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CorePostPublishStateComponent publishStateView,
      @NonNull AppCompatImageView shareImage, @NonNull AppCompatImageView likeImage,
      @NonNull AppCompatImageView commentImage, @NonNull ImageView avatarImage,
      @NonNull RoundedImageView roundAvatar, @NonNull ImageView badgeImage,
      @NonNull LinearLayout tagsLayout, @NonNull LinearLayout statsLayout,
      @NonNull ShapeLinearLayout shapeTagLayout, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout replyLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView contentText,
      @NonNull ConstraintLayout moreLayout, @NonNull AppCompatImageView moreImage,
      @NonNull PostRecyclerView postList, @NonNull RadiusImageView radiusImage,
      @NonNull CircleTagView tagView, @NonNull ImageView flagImage,
      @NonNull LinearLayout bottomBar, @NonNull ShapeTextView followButton,
      @NonNull TextView likeCountText, @NonNull TextView commentCountText,
      @NonNull TextView shareCountText, @NonNull TextView viewCountText, @NonNull TextView dateText,
      @NonNull TextView locationText, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.actionLayout = actionLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.composeView = composeView;
    this.coordinatorLayout = coordinatorLayout;
    this.publishStateView = publishStateView;
    this.shareImage = shareImage;
    this.likeImage = likeImage;
    this.commentImage = commentImage;
    this.avatarImage = avatarImage;
    this.roundAvatar = roundAvatar;
    this.badgeImage = badgeImage;
    this.tagsLayout = tagsLayout;
    this.statsLayout = statsLayout;
    this.shapeTagLayout = shapeTagLayout;
    this.footerLayout = footerLayout;
    this.replyLayout = replyLayout;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.moreLayout = moreLayout;
    this.moreImage = moreImage;
    this.postList = postList;
    this.radiusImage = radiusImage;
    this.tagView = tagView;
    this.flagImage = flagImage;
    this.bottomBar = bottomBar;
    this.followButton = followButton;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.shareCountText = shareCountText;
    this.viewCountText = viewCountText;
    this.dateText = dateText;
    this.locationText = locationText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same ConstraintLayout as infoLayout.
    return rootView;
  }

  @NonNull
  public static ModuleCircleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps only the params its layout file sets and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater would return parent, and bind would
    // then search the parent instead of the new layout. The attach happens below instead.
    View root = inflater.inflate(R.layout.module_circle_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleActivityBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so when the labeled block is left, id still names
    // the child that was not found.
    int id;
    // Checks run in the order below and stop at the first missing view, and later views are never
    // searched. Example: with only date_text absent, every earlier lookup succeeds, the block
    // exits with id = R.id.date_text, and the message ends in a name of the form
    // package:id/date_text.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById has a generic return type, so a view with the right ID but the wrong
      // class raises ClassCastException at this assignment rather than returning null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ShapeConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ShapeConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      ShapeConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.compose_view;
      // For this lookup the Compose host is an ordinary View; binding sets no content on it.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.publish_state_view;
      CorePostPublishStateComponent publishStateView = ViewBindings.findChildViewById(rootView, id);
      if (publishStateView == null) {
        break missingId;
      }

      id = R.id.share_image;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.like_image;
      AppCompatImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.comment_image;
      AppCompatImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.round_avatar;
      RoundedImageView roundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roundAvatar == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      // tags_layout, stats_layout, footer_layout and reply_layout are all read as LinearLayout.
      // Changing one of them to another container type in the layout breaks binding with
      // ClassCastException.
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.shape_tag_layout;
      ShapeLinearLayout shapeTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeTagLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // Taking infoLayout from the root leaves id unchanged. A root that is not a ConstraintLayout
      // fails here with ClassCastException only after twenty-one lookups have passed.
      ConstraintLayout infoLayout = (ConstraintLayout) rootView;

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.more_layout;
      ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.more_image;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.post_list;
      // Post list class from the core post module; the view under post_list must be of this exact
      // type or a subclass.
      PostRecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }

      id = R.id.radius_image;
      RadiusImageView radiusImage = ViewBindings.findChildViewById(rootView, id);
      if (radiusImage == null) {
        break missingId;
      }

      id = R.id.tag_view;
      CircleTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.flag_image;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // R.id.tool_bar is the same ID that the other bindings in this module read as a
      // CommonToolBar; here the view under it is read as a LinearLayout.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.follow_button;
      ShapeTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.share_count_text;
      TextView shareCountText = ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      id = R.id.view_count_text;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.page_loading_view;
      // Looked up last, so when several views are missing, the earliest one in this order is
      // reported and this one never is.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the root goes in twice, once as
      // rootView and once through infoLayout.
      return new ModuleCircleActivityBinding((ConstraintLayout) rootView, appBar, titleText,
          coverImage, headerLayout, bottomLayout, actionLayout, collapsingToolbar, composeView,
          coordinatorLayout, publishStateView, shareImage, likeImage, commentImage, avatarImage,
          roundAvatar, badgeImage, tagsLayout, statsLayout, shapeTagLayout, footerLayout,
          replyLayout, infoLayout, nameText, timeText, contentText, moreLayout, moreImage, postList,
          radiusImage, tagView, flagImage, bottomBar, followButton, likeCountText,
          commentCountText, shareCountText, viewCountText, dateText, locationText, loadingView);
    }
    // Reached only through a break. getResourceName turns the int ID into package:type/entry text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException, not as a resources exception, so code
    // that guards binding must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
