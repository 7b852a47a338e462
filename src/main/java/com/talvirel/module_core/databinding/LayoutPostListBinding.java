/*
 * Wraps the layout_post_list layout, exposing its ConciseLoadingView and PostRecyclerView along
 * with the FrameLayout root. The inflate overloads inflate the layout and delegate to bind. bind
 * finds the loading view, then the recycler view, by id; the first one absent ends bind with an
 * exception naming it.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_core.post.component.PostRecyclerView;
import com.renvator.module_common.widget.loading.ConciseLoadingView;

import app.resources4.R;

public final class LayoutPostListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConciseLoadingView loadingView;

  @NonNull
  public final PostRecyclerView recyclerView;

  /**
   * Same object as rootView; bind passes the cast root for both fields.
   */
  @NonNull
  public final FrameLayout contentFrame;

  public LayoutPostListBinding(@NonNull FrameLayout rootView,
      @NonNull ConciseLoadingView loadingView, @NonNull PostRecyclerView recyclerView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false so the returned root is the layout's own FrameLayout. The
    // parent, if given, only provides layout params.
    View root = inflater.inflate(R.Layout.layout_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the failed lookup. For example, when loading_view is absent,
    // id names it and recycler_view is not searched.
    missingId: {
      id = R.Id.loading_view;
      ConciseLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.Id.recycler_view;
      PostRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      FrameLayout contentFrame = (FrameLayout) rootView;

      return new LayoutPostListBinding((FrameLayout) rootView, loadingView, recyclerView,
          contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
