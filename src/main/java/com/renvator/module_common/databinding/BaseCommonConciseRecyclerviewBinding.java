/*
 * Binds the base_common_concise_recyclerview layout: a FrameLayout root holding a
 * ConciseLoadingView and a RecyclerView under the ids commonLoadingView and commonRecyclerView.
 * inflate builds the tree and hands it to bind. bind finds both children, casts the root and
 * constructs the binding with final fields.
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

import com.renvator.module_common.widget.loading.ConciseLoadingView;

import resources.ResourceIds;

public final class BaseCommonConciseRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ConciseLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  public BaseCommonConciseRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull ConciseLoadingView loadingView, @NonNull RecyclerView recyclerView) {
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
  public static BaseCommonConciseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCommonConciseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards lets the parent supply layout params without a
    // double attach. attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.Layout2.base_common_concise_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCommonConciseRecyclerviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // BaseCommonRecyclerviewBinding looks up the same two ids. Which class can bind a given tree
    // depends on whether the view under commonLoadingView is a ConciseLoadingView or a
    // LoadingView.
    missingId: {
      id = ResourceIds.Id.commonLoadingView;
      // If the view under commonLoadingView exists but is not a ConciseLoadingView, this
      // assignment throws ClassCastException instead of reaching the missing-view path.
      ConciseLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.Id.commonRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed.
      return new BaseCommonConciseRecyclerviewBinding((FrameLayout) rootView, loadingView, recyclerView);
    }
    // id still holds whichever of the two ids failed, so the message names that id by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
