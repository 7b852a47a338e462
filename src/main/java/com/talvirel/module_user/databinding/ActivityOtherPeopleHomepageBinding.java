/*
 * Wraps the other-people-homepage layout, whose root is the only view bound. inflate builds the
 * tree and passes its root to bind. bind does no child lookups: it casts the root to FrameLayout
 * and stores that one object in both fields.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.AppResources;

public final class ActivityOtherPeopleHomepageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same object as rootView, because bind passes one FrameLayout for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout contentLayout;

  public ActivityOtherPeopleHomepageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherPeopleHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPeopleHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.activity_other_people_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPeopleHomepageBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at run time, and casting a null would
    // succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is checked. A root that is not a FrameLayout fails only here, with ClassCastException.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new ActivityOtherPeopleHomepageBinding(contentLayout, contentLayout);
  }
}
