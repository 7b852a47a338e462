/*
 * Typed handle to the layout_portrait_control view tree, rooted at a FrameLayout rather than a
 * ConstraintLayout. inflate() builds and optionally attaches the tree; bind() resolves seven
 * required children in order and throws a NullPointerException naming the first id that is not
 * found.
 */
package com.renvator.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.R;

public final class LayoutPortraitControlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView shareButton;

  /**
   * Bound from R.id.portrait_play_button, not the play_button id used by
   * LayoutFullControllBinding.
   */
  @NonNull
  public final AppCompatImageView playButton;

  /**
   * A ProgressBar bound from R.id.progress_view, the same id that holds a ProgressControlView in
   * the basic and full controller bindings.
   */
  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Bound from R.id.portrait_bottom_bar.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView timeText;

  public LayoutPortraitControlBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView shareButton, @NonNull AppCompatImageView playButton,
      @NonNull ProgressBar loadingBar, @NonNull LinearLayout bottomBar,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.playButton = playButton;
    this.loadingBar = loadingBar;
    this.bottomBar = bottomBar;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens through
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_portrait_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitControlBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child that could not be found.
    int id;
    // The first null lookup breaks out with id still set to it; for instance, a tree lacking
    // share_button reports share_button even if later ids are missing too.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.portrait_play_button;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // The result is assigned to a ProgressBar, so a view of another class under this id would
      // fail that implicit cast.
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.portrait_bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, matching the return type of getRoot().
      return new LayoutPortraitControlBinding((FrameLayout) rootView, contentLayout, backButton,
          shareButton, playButton, loadingBar, bottomBar, timeText);
    }
    // Turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
