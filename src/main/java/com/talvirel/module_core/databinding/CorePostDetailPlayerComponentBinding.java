/*
 * Binds the post detail player layout, a RelativeLayout root, to seven child views. These are an
 * aspect ratio frame, a full control view, cover and replay images, a loading view, the player
 * view and a tip text. Both inflate overloads end in bind. bind finds each child under the root in
 * a fixed order, throws with the first missing id, and only then casts the root and builds the
 * binding.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.talvirel.module_core.player.widget.AspectRatioFrameLayout;
import com.talvirel.module_core.post.component.PostFullControlView;
import com.renvator.video.ui.BjPlayerView;
import com.renvator.video.ui.control.LoadingControlView;

import app.resources4.R;

public final class CorePostDetailPlayerComponentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PostFullControlView controlView;

  @NonNull
  public final AspectRatioFrameLayout playerContainer;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView replayIcon;

  @NonNull
  public final ShapeTextView tipText;

  @NonNull
  public final LoadingControlView loadingView;

  @NonNull
  public final BjPlayerView playerView;

  /**
   * Arguments are positional, and coverImage and replayIcon share a type, so swapping them
   * compiles but binds the wrong images.
   */
  public CorePostDetailPlayerComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioFrameLayout playerContainer,
      @NonNull PostFullControlView controlView, @NonNull AppCompatImageView coverImage,
      @NonNull AppCompatImageView replayIcon, @NonNull LoadingControlView loadingView,
      @NonNull BjPlayerView playerView, @NonNull ShapeTextView tipText) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.controlView = controlView;
    this.coverImage = coverImage;
    this.replayIcon = replayIcon;
    this.loadingView = loadingView;
    this.playerView = playerView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostDetailPlayerComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostDetailPlayerComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of the parent, which the cast in bind
    // relies on.
    View root = inflater.inflate(R.layout2.core_post_detail_player_component, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostDetailPlayerComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id currently being looked up, which the message after the block reads.
    missingId: {
      // Checked first, so a missing player container is reported ahead of any other missing view.
      id = R.id.player_container;
      AspectRatioFrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.control_view;
      PostFullControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.replay_icon;
      AppCompatImageView replayIcon = ViewBindings.findChildViewById(rootView, id);
      if (replayIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingControlView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.player_view;
      BjPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tip_text;
      ShapeTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups succeed, and throws
      // ClassCastException if the root is another type.
      return new CorePostDetailPlayerComponentBinding((RelativeLayout) rootView, playerContainer,
          controlView, coverImage, replayIcon, loadingView, playerView, tipText);
    }
    // For example, if player_container, control_view and cover_image are found but replay_icon is
    // not, id still holds replay_icon, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
