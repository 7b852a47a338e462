/*
 * Binds a loading layout made of a ProgressBar inside a RelativeLayout root. inflate builds the
 * layout and passes it to bind. bind finds the progress bar by id and reuses the root as the
 * container field, so the holder refers to just two distinct views.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import commonres.ResourceIds;

public final class BaseConciseLoadingViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  /**
   * Set from the root itself in bind, so it is the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlLoadingContainerView;

  public BaseConciseLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loading, @NonNull RelativeLayout rlLoadingContainerView) {
    this.rootView = rootView;
    this.loading = loading;
    this.rlLoadingContainerView = rlLoadingContainerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConciseLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseConciseLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the explicit addView below is the only way the root joins
    // the parent.
    View root = inflater.inflate(ResourceIds.layout.base_concise_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConciseLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only id lookup. If it fails, the error always names loading.
      id = ResourceIds.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // This cast and the one on the next line both require the root to be a RelativeLayout;
      // otherwise ClassCastException is thrown.
      RelativeLayout rlLoadingContainerView = (RelativeLayout) rootView;

      return new BaseConciseLoadingViewBinding((RelativeLayout) rootView, loading, rlLoadingContainerView);
    }
    // getResourceName gives the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
