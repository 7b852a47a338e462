package com.renvator.library_basics.databinding;

import res.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout contentLayout;

  public ActivityBaseBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout frameLayout, @NonNull final LinearLayout contentLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent while never attaching lets the inflater use it for layout parameters;
    // attachment happens once, explicitly, below.
    final View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so parent is required whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull final View rootView) {
    final FrameLayout frameLayout;
    final LinearLayout contentLayout;
    int id;
    // id is set before the search, so a break leaves id holding the missing id, which the code
    // after the block reports.
    missingId: {
      id = R.id.frame_layout;
      frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      // No lookup: the root itself is cast, so rootView must be a LinearLayout or a
      // ClassCastException is thrown.
      contentLayout = (LinearLayout)rootView;

      return new ActivityBaseBinding((LinearLayout) rootView, frameLayout, contentLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
