/*
 * Binds the home screen layout, rooted in a ConstraintLayout, to typed fields for a frame layout,
 * an image view, a bottom navigation bar and a shape view. inflate creates the view tree and hands
 * it to bind. bind searches for the four children in the order frame, image, navigation, shape. If
 * any child is absent, no binding is built and a NullPointerException names the id that was
 * missing.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds.ResIdsLayouts;
import application.ResourceIds.ResIdsViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.renvator.bujuan.widget.CustomBottomNavigation;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final CustomBottomNavigation bottomNavigation;

  /**
   * The parameters run root, frame, image, navigation, shape, which is not the field order, so
   * positional calls must match this signature.
   */
  public ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imageView,
      @NonNull CustomBottomNavigation bottomNavigation, @NonNull ShapeView shapeView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.shapeView = shapeView;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here. Attaching waits for the check
    // below, so bind sees the root after it has been added when attachment was requested.
    View root = inflater.inflate(ResIdsLayouts.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id.
    int id;
    missingId: {
      id = ResIdsViews.home_frame_layout;
      // If the frame layout and image view are both missing, only home_frame_layout is reported,
      // because the search stops at the first failure.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResIdsViews.home_image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResIdsViews.bottom_navigation;
      CustomBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = ResIdsViews.shape_view;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless the top view of the layout is a
      // ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, frameLayout, imageView,
          bottomNavigation, shapeView);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
