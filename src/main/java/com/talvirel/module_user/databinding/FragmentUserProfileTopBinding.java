/*
 * Gives typed access to the toolbar and the shaped image view in fragment_user_profile_top. The
 * inflate overloads build the tree and pass it to bind, which looks up both children in order and
 * constructs the binding only when neither is missing; getRoot returns the RelativeLayout root.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.renvator.module_common.widget.CommonToolBar;

import res.R;

public final class FragmentUserProfileTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final ShapeImageView shapeImageView;

  @NonNull
  public static FragmentUserProfileTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is attached only by the check below.
    View root = inflater.inflate(R.layout.fragment_user_profile_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileTopBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // If toolBar is missing, the break happens there and shapeImageView is never searched, so the
    // message names toolBar even when both are absent.
    missingId: {
      id = R.id.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.shapeImageView;
      ShapeImageView shapeImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and it must be a RelativeLayout or the cast
      // throws.
      return new FragmentUserProfileTopBinding((RelativeLayout) rootView, toolBar, shapeImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentUserProfileTopBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonToolBar toolBar, @NonNull ShapeImageView shapeImageView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.shapeImageView = shapeImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
