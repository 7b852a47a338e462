/*
 * Connects the core_post_video_component layout to typed fields. inflate builds the view tree and
 * hands its root to bind, and bind can also be called alone on a tree inflated elsewhere. bind
 * finds the control, cover, thumbnail and player views by ID and stores them with the CardView
 * root. Every field is required, and a missing child ends construction with an exception naming
 * its ID.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.video.ui.BjPlayerView;
import com.renvator.video.ui.control.SimpleControlView;

import app.resources4.R;

public final class CorePostVideoComponentBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final SimpleControlView controlView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final BjPlayerView playerView;

  public CorePostVideoComponentBinding(@NonNull CardView rootView,
      @NonNull SimpleControlView controlView, @NonNull ImageView coverImage,
      @NonNull ImageView thumbImage, @NonNull BjPlayerView playerView) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostVideoComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostVideoComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. A given parent only supplies
    // layout parameters, and the addView below does the attaching, so when attachToParent is true
    // parent must be non-null.
    View root = inflater.inflate(R.layout.core_post_video_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostVideoComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first ID not found.
    // For example, if control_view exists but cover_image does not, the loop stops at the second
    // step and the message ends with the resource name of cover_image.
    missingId: {
      id = R.id.control_view;
      SimpleControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.thumb_image;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.player_view;
      BjPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root itself must be a CardView, or this cast throws ClassCastException even though all
      // four children were found.
      return new CorePostVideoComponentBinding((CardView) rootView, controlView, coverImage,
          thumbImage, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
