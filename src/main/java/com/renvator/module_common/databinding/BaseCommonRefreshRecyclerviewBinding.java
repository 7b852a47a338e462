/*
 * Holds typed references to the views of a layout that stacks a loading view, a recycler view and
 * a refresh layout inside a FrameLayout. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up each child by id and wraps them, together with the root, in one
 * holder whose fields cannot be reassigned. bind can also be called on a view inflated elsewhere,
 * and it throws a NullPointerException naming the first required id it cannot find.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renvator.module_common.widget.loading.LoadingView;

import commonres.ResourceIds;

public final class BaseCommonRefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not found by id: bind stores the root FrameLayout itself here, so this field and rootView
   * always refer to the same object.
   */
  @NonNull
  public final FrameLayout refreshParentView;

  public BaseCommonRefreshRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView commonLoadingView, @NonNull RecyclerView commonRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout refreshParentView) {
    this.rootView = rootView;
    this.loadingView = commonLoadingView;
    this.recyclerView = commonRecyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshParentView = refreshParentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCommonRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCommonRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root's layout params for
    // that parent, while attaching is done separately by the explicit addView below.
    View root = inflater.inflate(ResourceIds.layout.base_common_refresh_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCommonRefreshRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break leaves it holding the id that failed. For
    // example, if the recycler view is absent, the loading view check passes, id becomes
    // common_recycler_view, and the message names that id.
    missingId: {
      id = ResourceIds.id.common_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.id.common_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root doubles as the refresh parent. This cast, like the one in the constructor call,
      // throws ClassCastException rather than the missing-id error if the layout root is not a
      // FrameLayout.
      FrameLayout refreshParentView = (FrameLayout) rootView;

      return new BaseCommonRefreshRecyclerviewBinding((FrameLayout) rootView, loadingView,
          recyclerView, refreshLayout, refreshParentView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
