/*
 * Gives typed access to the views of the video preview layout so callers can skip repeated id
 * lookups. Either inflate overload creates the layout and passes its root to bind. bind looks up
 * each required child by id and throws with the missing view's resource name if one is absent;
 * otherwise it builds the instance through the constructor. The root ConstraintLayout fills both
 * rootView and layoutContent, so those two fields are the same object.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.video.ui.BjPlayerView;
import com.renvator.video.ui.control.BasicControlView;

import app.resources4.R;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BasicControlView controlView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final BjPlayerView videoPlayer;

  public ActivityVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasicControlView controlView, @NonNull ImageView image,
      @NonNull ConstraintLayout layoutContent, @NonNull ShapeTextView tvAction,
      @NonNull BjPlayerView videoPlayer) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.image = image;
    this.layoutContent = layoutContent;
    this.tvAction = tvAction;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attaching is requested, so parent still supplies layout
    // params while the add is done explicitly in the next step; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout2.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this labeled block leaves id at the first
    // view that was not found; with control_view present and image absent, the message names
    // image.
    missingId: {
      id = R.id.control_view;
      BasicControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other view type.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.tv_action;
      ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.video_player;
      BjPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, controlView, image,
          layoutContent, tvAction, videoPlayer);
    }
    // getResourceName expands the numeric id into its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
