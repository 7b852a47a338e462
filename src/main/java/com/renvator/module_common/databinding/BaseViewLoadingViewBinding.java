/*
 * Binds the loading-view layout: a RelativeLayout root holding an image, a progress bar, an
 * empty-state container, two error texts and a retry view. bind looks up all six children by id in
 * a fixed order and builds the binding only if each one is found. Otherwise it throws an exception
 * naming the first missing id. inflate only creates the view tree and forwards its root to bind.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import resources.ResourceIds;

public final class BaseViewLoadingViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView errorTip1;

  @NonNull
  public final TextView errorTip2;

  @NonNull
  public final ShapeTextView tryView;

  /**
   * Stores the references unchecked. Only bind guarantees that none of them is null.
   */
  public BaseViewLoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tipImage,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout emptyView,
      @NonNull TextView errorTip1, @NonNull TextView errorTip2, @NonNull ShapeTextView tryView) {
    this.rootView = rootView;
    this.tipImage = tipImage;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
    this.errorTip1 = errorTip1;
    this.errorTip2 = errorTip2;
    this.tryView = tryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by hand below, so the value
    // passed to bind is always the layout root.
    View root = inflater.inflate(ResourceIds.Layout.base_view_loading_view, parent, false);
    // When attachToParent is true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewLoadingViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The only way out of this block without returning is a break. id then names the lookup that
    // failed, and any views later in the order are never searched.
    missingId: {
      id = ResourceIds.Id.img_tip;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = ResourceIds.Id.loading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.loading_empty;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_error_tip1;
      TextView errorTip1 = ViewBindings.findChildViewById(rootView, id);
      if (errorTip1 == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_error_tip2;
      TextView errorTip2 = ViewBindings.findChildViewById(rootView, id);
      if (errorTip2 == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_try_view;
      ShapeTextView tryView = ViewBindings.findChildViewById(rootView, id);
      if (tryView == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new BaseViewLoadingViewBinding((RelativeLayout) rootView, tipImage, progressBar,
          emptyView, errorTip1, errorTip2, tryView);
    }
    // Converts the failed id to its resource name so the message is readable, for example one
    // ending in id/loading when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
