/*
 * Gives typed access to the views of the base post list layout: a loading view, a post list, a
 * refresh layout and the root frame. inflate creates the layout and hands its root to bind. bind
 * checks each required child in turn and throws, naming the first one that is missing. viewContent
 * is not a separate child but the root FrameLayout itself.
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
import com.renvator.module_common.widget.loading.ConciseLoadingView;

import app.resources4.R;

/**
 * 帖子列表的基础的
 */
public final class BaseCommonPostListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConciseLoadingView loadingView;

  @NonNull
  public final PostRecyclerView postList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout viewContent;

  public BaseCommonPostListBinding(@NonNull FrameLayout rootView,
      @NonNull ConciseLoadingView loadingView, @NonNull PostRecyclerView postList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout viewContent) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.postList = postList;
    this.refreshLayout = refreshLayout;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static BaseCommonPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCommonPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater only borrows parent for layout params; attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout2.base_common_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCommonPostListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and update id first, so the error names the earliest missing
    // view; loading_view is reported before post_list when both are absent.
    missingId: {
      id = R.id.loading_view;
      ConciseLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.post_list;
      PostRecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Aliases the root; the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout viewContent = (FrameLayout) rootView;

      return new BaseCommonPostListBinding((FrameLayout) rootView, loadingView, postList,
          refreshLayout, viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
