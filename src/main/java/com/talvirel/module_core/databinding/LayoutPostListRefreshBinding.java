/*
 * Wraps the layout_post_list_refresh layout: a FrameLayout root holding a LoadingView, a
 * SmartRefreshLayout and a PostRecyclerView, each exposed as a typed final field. The inflate
 * overloads inflate the layout and pass it to bind. bind finds the three children by id in order
 * and throws, naming the first one missing, so a returned binding never has a null field.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirel.module_core.post.component.PostRecyclerView;
import com.renvator.module_common.widget.loading.LoadingView;

import app.resources4.R;

public final class LayoutPostListRefreshBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PostRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same object as rootView; bind passes the cast root for both fields.
   */
  @NonNull
  public final FrameLayout contentFrame;

  public LayoutPostListRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull PostRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostListRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostListRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so root is the layout's own view. When asked, addView
    // attaches it to the parent afterwards.
    View root = inflater.inflate(R.Layout.layout_post_list_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostListRefreshBinding bind(@NonNull View rootView) {
    int id;
    // Checks run loading_view, recycler_view, then refresh_layout. For example, with only
    // refresh_layout absent, the first two succeed and id names refresh_layout when the block is
    // left.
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

      id = R.Id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is reused rather than looked up and must be a FrameLayout, or this cast throws
      // ClassCastException.
      FrameLayout contentFrame = (FrameLayout) rootView;

      return new LayoutPostListRefreshBinding((FrameLayout) rootView, loadingView, recyclerView,
          refreshLayout, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
