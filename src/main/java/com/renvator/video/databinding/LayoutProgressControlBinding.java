/*
 * Wraps the progress-control layout so callers get its root ConstraintLayout and its VideoSeekView
 * as typed final fields instead of looking them up by id. Both inflate overloads build the view
 * tree and hand it to bind. bind resolves the single child and throws if it is absent. The
 * constructor only stores what bind found.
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

import videoresources.ActivityServiceProxy;

import com.renvator.video.ui.widget.VideoSeekView;

public final class LayoutProgressControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoSeekView seekView;

  public LayoutProgressControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoSeekView seekView) {
    this.rootView = rootView;
    this.seekView = seekView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so adding to the parent happens at most once, in the
    // next step. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(ActivityServiceProxy.Layout.layoutProgressControl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressControlBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      id = ActivityServiceProxy.Id.idSeek;
      VideoSeekView seekView = ViewBindings.findChildViewById(rootView, id);
      if (seekView == null) {
        break missingId;
      }

      return new LayoutProgressControlBinding((ConstraintLayout) rootView, seekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
