/*
 * Binds the main posts fragment layout, a ConstraintLayout root holding a LoadingView and a
 * PostRecyclerView. inflate builds the tree and passes it to bind. bind looks up both children and
 * throws NullPointerException naming the first id not found.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_core.post.component.PostRecyclerView;
import com.renvator.module_circle.Resources2;
import com.renvator.module_common.widget.loading.LoadingView;

public final class ModuleCircleFragMainPostsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PostRecyclerView postRecyclerView;

  public ModuleCircleFragMainPostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull PostRecyclerView postRecyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.postRecyclerView = postRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleFragMainPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleFragMainPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is attached below by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(Resources2.Layout2.moduleCircleFragMainPosts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleFragMainPostsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // id is set before each lookup, so a null result breaks out of this block and leaves the
    // failed id for the error path.
    missingId: {
      id = Resources2.Id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = Resources2.Id.recyclerView;
      // The view under the recyclerView id must be a PostRecyclerView; a plain RecyclerView there
      // fails this assignment with ClassCastException.
      PostRecyclerView postRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ModuleCircleFragMainPostsBinding((ConstraintLayout) rootView, loadingView,
          postRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
