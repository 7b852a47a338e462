/*
 * Typed handle to the layout_player view tree, which must hold both a SurfaceView under
 * video_surface and a TextureView under video_texture. inflate() builds and optionally attaches
 * the tree; bind() resolves video_surface, then video_texture, and throws a NullPointerException
 * naming the first one missing.
 */
package com.renvator.video.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.R;

public final class LayoutPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final TextureView videoTexture;

  public LayoutPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView videoSurface, @NonNull TextureView videoTexture) {
    this.rootView = rootView;
    this.videoSurface = videoSurface;
    this.videoTexture = videoTexture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false only shapes layout params; the manual addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child that could not be found.
    int id;
    // If video_surface is missing, the check stops there, so video_texture is never looked up and
    // only video_surface is named.
    missingId: {
      id = R.id.video_surface;
      SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      id = R.id.video_texture;
      TextureView videoTexture = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture == null) {
        break missingId;
      }

      // Unchecked cast: the layout's root must be a ConstraintLayout.
      return new LayoutPlayerBinding((ConstraintLayout) rootView, videoSurface, videoTexture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
