/*
 * Wraps the FrameLayout root of activity_enterprise_duction_center. No child views are looked up,
 * so bind only casts the root. inflate inflates the layout without attaching it and adds the root
 * to the parent itself when asked.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

/**
 * Binding of activity_enterprise_duction_center (missing from the first commit): the frame that
 * EnterpriseIntroductionCenterActivity puts its editor fragment in.
 */
public final class ActivityEnterpriseDuctionCenterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public static ActivityEnterpriseDuctionCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseDuctionCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R here is res.R, not the app module's R that the other bindings use.
    View root = inflater.inflate(R.layout.activity_enterprise_duction_center, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseDuctionCenterBinding bind(@NonNull View rootView) {
    // Any root other than a FrameLayout throws ClassCastException. Nothing else is looked up, so
    // nothing else can fail here.
    return new ActivityEnterpriseDuctionCenterBinding((FrameLayout) rootView);
  }

  public ActivityEnterpriseDuctionCenterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
