/*
 * Binds the base_common_album_camera_pop layout: a LinearLayout root with album, camera and cancel
 * text views. inflate builds the tree and passes it to bind. bind casts the root, finds the three
 * texts by id and constructs the binding. rootLayout and mainLayout are both set from the root
 * view, so they are one object.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;

public final class BaseCommonAlbumCameraPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView albumView;

  @NonNull
  public final TextView cameraView;

  @NonNull
  public final TextView cancelView;

  public BaseCommonAlbumCameraPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView albumView, @NonNull TextView cameraView,
      @NonNull TextView cancelView) {
    this.rootLayout = rootView;
    this.mainLayout = mainLayout;
    this.albumView = albumView;
    this.cameraView = cameraView;
    this.cancelView = cancelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BaseCommonAlbumCameraPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCommonAlbumCameraPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only when attachToParent is true, which then requires a
    // non-null parent; otherwise the caller places getRoot itself.
    View root = inflater.inflate(ResourceIds.Layout2.base_common_album_camera_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCommonAlbumCameraPopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child could be reported.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = ResourceIds.Id.tvAlbum;
      TextView albumView = ViewBindings.findChildViewById(rootView, id);
      if (albumView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvCamera;
      TextView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // The id tvCancel also appears in BaseCenterConfirmPopBinding, where it is read as a
      // ShapeTextView. Each lookup searches only below its own root, so the shared id does not
      // collide, but here a plain TextView is enough.
      id = ResourceIds.Id.tvCancel;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      return new BaseCommonAlbumCameraPopBinding((LinearLayout) rootView, mainLayout, albumView,
          cameraView, cancelView);
    }
    // When a lookup fails, id holds that view's id. For example, with no camera view the message
    // carries the full name of ResourceIds.Id.tvCamera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
