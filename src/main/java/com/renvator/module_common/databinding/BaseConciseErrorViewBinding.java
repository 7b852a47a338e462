/*
 * Binds the error-state layout: a tip image, two tip text lines and a shaped retry text view
 * inside a RelativeLayout root. Its structure matches the empty-state binding, with error ids in
 * place of empty ids. inflate builds the layout and passes it to bind. bind resolves each child by
 * id, reuses the root as the container field, and either returns a complete holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import commonres.ResourceIds;

public final class BaseConciseErrorViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgErrorTip;

  @NonNull
  public final LinearLayout loadingErrorView;

  /**
   * Always the root RelativeLayout itself, so changes made through this field and through rootView
   * affect the same view.
   */
  @NonNull
  public final RelativeLayout rlLoadingErrorContainerView;

  @NonNull
  public final TextView tvErrorTip1;

  @NonNull
  public final TextView tvErrorTip2;

  @NonNull
  public final ShapeTextView tvErrorTryView;

  /**
   * Does no lookup or validation; views passed here directly are stored as is, whereas bind checks
   * each one before calling it.
   */
  public BaseConciseErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgErrorTip, @NonNull LinearLayout loadingErrorView,
      @NonNull RelativeLayout rlLoadingErrorContainerView, @NonNull TextView tvErrorTip1,
      @NonNull TextView tvErrorTip2, @NonNull ShapeTextView tvErrorTryView) {
    this.rootView = rootView;
    this.imgErrorTip = imgErrorTip;
    this.loadingErrorView = loadingErrorView;
    this.rlLoadingErrorContainerView = rlLoadingErrorContainerView;
    this.tvErrorTip1 = tvErrorTip1;
    this.tvErrorTip2 = tvErrorTip2;
    this.tvErrorTryView = tvErrorTryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConciseErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container-specific layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseConciseErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the explicit addView,
    // and only when the caller asks for it.
    View root = inflater.inflate(ResourceIds.layout.base_concise_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConciseErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the failing id, for example tv_error_try_view if only the retry view is absent.
    missingId: {
      id = ResourceIds.id.img_error_tip;
      ImageView imgErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorTip == null) {
        break missingId;
      }

      id = ResourceIds.id.loading_error_view;
      LinearLayout loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a non-RelativeLayout root fails here with
      // ClassCastException, and id is left untouched.
      RelativeLayout rlLoadingErrorContainerView = (RelativeLayout) rootView;

      id = ResourceIds.id.tv_error_tip1;
      TextView tvErrorTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip1 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_error_tip2;
      TextView tvErrorTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip2 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_error_try_view;
      // Requires a ShapeTextView; a different view type with this id fails the cast rather than
      // being treated as missing.
      ShapeTextView tvErrorTryView = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTryView == null) {
        break missingId;
      }

      return new BaseConciseErrorViewBinding((RelativeLayout) rootView, imgErrorTip,
          loadingErrorView, rlLoadingErrorContainerView, tvErrorTip1, tvErrorTip2, tvErrorTryView);
    }
    // Reached only after a break. The resource name makes the message identify the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
