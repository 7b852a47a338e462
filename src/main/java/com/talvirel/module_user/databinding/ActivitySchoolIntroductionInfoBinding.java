/*
 * Binds the school introduction screen, giving typed access to its logo image, scroll container,
 * list and toolbar. inflate builds the tree from
 * AppResources.Layout.activity_school_introduction_info and passes it to bind. bind resolves each
 * required child by ID in turn and throws for the first one it cannot find.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivitySchoolIntroductionInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonToolBar toolBar;

  /**
   * Stores the root and the four looked-up children without checks; only the path through bind
   * guarantees that none of them is null.
   */
  public ActivitySchoolIntroductionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView logoImage, @NonNull NestedScrollView contentScroll,
      @NonNull RecyclerView recyclerView, @NonNull CommonToolBar toolBar) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.contentScroll = contentScroll;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolIntroductionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolIntroductionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the inflated root itself is returned. addView does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.activity_school_introduction_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolIntroductionInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the code after the return, with id still naming the missing
    // view; a missing recyclerView, for example, yields a message ending in id/recyclerView.
    missingId: {
      id = AppResources.Id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = AppResources.Id.contentScroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = AppResources.Id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ActivitySchoolIntroductionInfoBinding((LinearLayout) rootView, logoImage,
          contentScroll, recyclerView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
