/*
 * Keeps direct, typed references to the root and the required children of the full-control post
 * player layout, so callers do not repeat view lookups. Both inflate overloads inflate the layout
 * and pass the resulting tree to bind. bind looks up each child by id, wraps the included speed
 * menu in its own binding, and hands everything to the constructor. The object has only final
 * fields. bind either returns a binding with every field set or throws, so a partly filled binding
 * is never returned.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.textview.FontWeightTextView;
import com.renvator.module_common.widget.textview.UserBadgeTextView;
import com.renvator.video.ui.control.LoadingControlView;
import com.renvator.video.ui.control.ProgressControlView;

import app.resources4.R;

public final class CorePostLayoutFullControllBinding implements ViewBinding {
  /**
   * bind sets this by casting the view it receives to ConstraintLayout, so a root of any other
   * type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LoadingControlView loadingView;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ProgressControlView progressView;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final FontWeightTextView authorText;

  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final UserBadgeTextView userBadge;

  /**
   * This field holds a nested binding object rather than a view. bind builds it from the view it
   * finds at speed_menu.
   */
  @NonNull
  public final CoreLayoutSpeedMenuBinding speedMenu;

  /**
   * The parameter order differs from the field declaration order, and bind passes its locals in
   * this parameter order. There are three ImageView, three TextView and three LinearLayout
   * parameters, so two of them swapped would still compile but would wire the wrong views.
   */
  public CorePostLayoutFullControllBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull RadiusImageView avatarImage,
      @NonNull ImageView coverImage, @NonNull ImageView playImage,
      @NonNull ImageView fullscreenButton, @NonNull CoreLayoutSpeedMenuBinding speedMenu,
      @NonNull LinearLayout linearContainer, @NonNull LoadingControlView loadingView,
      @NonNull ProgressControlView progressView, @NonNull LinearLayout controlsContainer,
      @NonNull TextView titleText, @NonNull FontWeightTextView authorText,
      @NonNull AppCompatTextView durationText, @NonNull TextView currentTimeText,
      @NonNull TextView totalTimeText, @NonNull UserBadgeTextView userBadge) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.playImage = playImage;
    this.fullscreenButton = fullscreenButton;
    this.speedMenu = speedMenu;
    this.linearContainer = linearContainer;
    this.loadingView = loadingView;
    this.progressView = progressView;
    this.controlsContainer = controlsContainer;
    this.titleText = titleText;
    this.authorText = authorText;
    this.durationText = durationText;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.userBadge = userBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, typed as ConstraintLayout, so callers can add it
    // to a hierarchy or set it as screen content.
    return rootView;
  }

  @NonNull
  public static CorePostLayoutFullControllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostLayoutFullControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root. attachToRoot is
    // always false here, and attaching, when asked for, happens as a separate step.
    View root = inflater.inflate(R.layout2.core_post_layout_full_controll, parent, false);
    if (attachToParent) {
      // Adding the root after inflation keeps a single path into bind for both cases. parent has
      // to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostLayoutFullControllBinding bind(@NonNull View rootView) {
    // After a break out of the block, this still holds the id of the lookup that failed, and the
    // error message is built from it.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing child. For example, if
      // bottom_bar is found but avatar_image is not, the block breaks with id equal to
      // avatar_image, and later ids such as cover_image are never checked.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.play_image;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.speed_menu;
      // This is fetched as a plain View because it is the root of an included layout, not a widget
      // with its own field type.
      View speedMenu = ViewBindings.findChildViewById(rootView, id);
      if (speedMenu == null) {
        break missingId;
      }
      // Wraps the include's root in its own binding right away, before the lookups that follow.
      CoreLayoutSpeedMenuBinding binding_speedMenu = CoreLayoutSpeedMenuBinding.bind(speedMenu);

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingControlView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressControlView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.author_text;
      FontWeightTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.current_time_text;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.total_time_text;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.user_badge;
      UserBadgeTextView userBadge = ViewBindings.findChildViewById(rootView, id);
      if (userBadge == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. Arguments follow the constructor's
      // parameter order, not the field order.
      return new CorePostLayoutFullControllBinding((ConstraintLayout) rootView, bottomBar,
          avatarImage, coverImage, playImage, fullscreenButton, binding_speedMenu,
          linearContainer, loadingView, progressView, controlsContainer, titleText, authorText,
          durationText, currentTimeText, totalTimeText, userBadge);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points at
    // the layout entry. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException at bind time, rather than leaving a
    // null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
