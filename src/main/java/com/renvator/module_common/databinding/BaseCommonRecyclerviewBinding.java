/*
 * Binds the base_common_recyclerview layout: a FrameLayout root holding a LoadingView and a
 * RecyclerView under commonLoadingView and commonRecyclerView. inflate builds the tree and
 * delegates to bind. bind finds both children and constructs the binding, whose final fields all
 * point into that one tree.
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

import com.renvator.module_common.widget.loading.LoadingView;

import resources.ResourceIds;

public final class BaseCommonRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  public BaseCommonRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BaseCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then attached only when asked. A true attachToParent with a
    // null parent cannot attach.
    View root = inflater.inflate(ResourceIds.Layout2.base_common_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCommonRecyclerviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The lookups use the same ids as BaseCommonConciseRecyclerviewBinding, but here the view
    // under commonLoadingView must be a LoadingView. A tree built with the concise loading view
    // fails the assignment with ClassCastException.
    missingId: {
      id = ResourceIds.Id.commonLoadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.Id.commonRecyclerView;
      // The recycler view is checked second. A tree missing both children reports only
      // commonLoadingView, because the first null stops the lookups.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both children were
      // found.
      return new BaseCommonRecyclerviewBinding((FrameLayout) rootView, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
