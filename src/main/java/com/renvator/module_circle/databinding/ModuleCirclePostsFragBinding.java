/*
 * Wraps a posts screen whose root view is itself the SmartRefreshLayout; inflate creates the tree,
 * and bind finds the LoadingView and the PostRecyclerView beneath it. The root is stored twice, as
 * rootView and as refreshLayout, so both fields refer to one object and either can be used to
 * control refreshing.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirel.module_core.post.component.PostRecyclerView;
import com.renvator.module_circle.R;
import com.renvator.module_common.widget.loading.LoadingView;

public final class ModuleCirclePostsFragBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Same instance as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final PostRecyclerView recyclerView;

  public ModuleCirclePostsFragBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LoadingView loadingView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull PostRecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCirclePostsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCirclePostsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the root view itself is returned and can be cast; attaching
    // happens only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_circle_posts_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCirclePostsFragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root itself is the refresh layout
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root cast above runs only after the loading view was found, so a missing loading view
      // is reported before a wrong root type would be.
      id = R.id.recycler_view;
      PostRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ModuleCirclePostsFragBinding(refreshLayout, loadingView, refreshLayout,
          recyclerView);
    }
    // Reached only through a break; id is then the loading view or recycler view ID, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
