/*
 * Binds the post detail error layout: a LinearLayout root holding a retry button and an icon. bind
 * finds the two children under the root and then reuses the cast root as errorContainer, so
 * rootView and errorContainer are one object.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import app.resources4.R;

public final class CorePostDetailErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final ShapeTextView retryButton;

  /**
   * Root and container receive the same view from bind. retryButton comes before errorIcon here,
   * unlike the field order.
   */
  public CorePostDetailErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView retryButton, @NonNull AppCompatImageView errorIcon,
      @NonNull LinearLayout errorContainer) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.errorIcon = errorIcon;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostDetailErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostDetailErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root rather than the parent, and the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout2.core_post_detail_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostDetailErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.retry_button;
      ShapeTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The icon is found by the id icon_view, the same id the details title binding uses for its
      // left icon.
      id = R.id.icon_view;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // The root cannot be found by id under itself, so it is cast. A root of another type throws
      // ClassCastException, but only after both lookups succeed.
      LinearLayout errorContainer = (LinearLayout) rootView;

      return new CorePostDetailErrorBinding(errorContainer, retryButton, errorIcon,
          errorContainer);
    }
    // If retry_button is missing, the icon lookup never runs, and the message names retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
