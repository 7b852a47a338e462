/*
 * Wraps the layout_media_pop layout, a LinearLayout root that holds three text views. bind checks
 * each child id in turn, then builds the binding or throws with the name of the first missing id.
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

import res.ResourceIds;

public final class LayoutMediaPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This holds the same LinearLayout as rootView, because bind passes the root for both fields.
   * There is no separate lookup for it.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public static LayoutMediaPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the layout params. Attaching is done below and
    // requires a non-null parent.
    View root = inflater.inflate(ResourceIds.Layout2.layout_media_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is set before its search, so a break leaves id at the first missing view. For
    // example, it reports tvImage when tvCancel was found but tvImage was not.
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = ResourceIds.Id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      return new LayoutMediaPopBinding(llRoot, llRoot, tvCancel, tvImage, tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutMediaPopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull TextView tvCancel, @NonNull TextView tvImage, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.main = main;
    this.tvCancel = tvCancel;
    this.tvImage = tvImage;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
