/*
 * Binds the base_common_refresh_concise_recyclerview layout: a FrameLayout root holding a
 * ConciseLoadingView, a RecyclerView and a SmartRefreshLayout. inflate builds the tree and passes
 * it to bind. bind finds the three children, casts the root and constructs the binding.
 * refreshParentView and rootLayout are filled from the same root view, so they are one object.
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
import com.renvator.module_common.widget.loading.ConciseLoadingView;

import resources.ResourceIds;

public final class BaseCommonRefreshConciseRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ConciseLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout refreshParentView;

  public BaseCommonRefreshConciseRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull ConciseLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout refreshParentView) {
    this.rootLayout = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshParentView = refreshParentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BaseCommonRefreshConciseRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCommonRefreshConciseRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the flag check below so
    // it happens once. A true flag needs a non-null parent.
    View root = inflater.inflate(ResourceIds.Layout2.base_common_refresh_concise_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCommonRefreshConciseRecyclerviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The lookups run in this order: loading view, recycler view, refresh layout. The first null
    // ends the block with id naming that view, and the later lookups never run.
    missingId: {
      id = ResourceIds.Id.commonLoadingView;
      // Only a ConciseLoadingView satisfies this assignment; a LoadingView under commonLoadingView
      // throws ClassCastException here.
      ConciseLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.Id.commonRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is checked last. A tree holding the loading view and recycler view but
      // no refreshLayout id fails with the message naming ResourceIds.Id.refreshLayout.
      id = ResourceIds.Id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself serves as refreshParentView. This cast runs after all three lookups, so a
      // wrong root type surfaces only once every child was found.
      FrameLayout refreshParentView = (FrameLayout) rootView;

      return new BaseCommonRefreshConciseRecyclerviewBinding((FrameLayout) rootView, loadingView,
          recyclerView, refreshLayout, refreshParentView);
    }
    // getResourceName gives the full name of the failed id, so the exception text identifies the
    // absent child directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
