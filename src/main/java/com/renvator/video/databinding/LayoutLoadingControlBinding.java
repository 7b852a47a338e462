/*
 * Typed handle to the layout_loading_control view tree, whose single required child is a
 * VideoLoadingView. inflate() builds the tree and bind() checks for that child, throwing a
 * NullPointerException with the resource name if loading_view is absent.
 */
package com.renvator.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.R;

import com.renvator.video.weight.VideoLoadingView;

public final class LayoutLoadingControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoLoadingView loadingView;

  public LayoutLoadingControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoLoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; when attachToParent is true the view is added to
    // parent explicitly, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_loading_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingControlBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.loading_view;
      VideoLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout with another root type fails with
      // ClassCastException.
      return new LayoutLoadingControlBinding((ConstraintLayout) rootView, loadingView);
    }
    // With only one lookup, id here can only be R.id.loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
