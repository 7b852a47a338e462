/*
 * Wraps the layout_post_list_loading layout, exposing a LoadingView and a PostRecyclerView over a
 * FrameLayout root. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * both children by id and throws, naming the first absent one, before any instance exists.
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
import com.renvator.module_common.widget.loading.LoadingView;

import app.resources4.R;

public final class LayoutPostListLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PostRecyclerView recyclerView;

  public LayoutPostListLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull PostRecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToParent false so root is the inflated FrameLayout; attaching is done separately
    // below.
    View root = inflater.inflate(R.Layout.layout_post_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostListLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is loading_view, then recycler_view. A null breaks out with id still naming the
    // view that was not found.
    missingId: {
      id = R.Id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.Id.recycler_view;
      PostRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new LayoutPostListLoadingBinding((FrameLayout) rootView, loadingView, recyclerView);
    }
    // getResourceName gives package:id/name, so the message shows which of the two ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
