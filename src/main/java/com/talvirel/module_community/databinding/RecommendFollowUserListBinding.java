/*
 * Wraps the recommend_follow_user_list layout, a LinearLayout root around a RecyclerView. Both
 * inflate overloads end in bind, which fails unless the list is present.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ActivityServiceProxy;

public final class RecommendFollowUserListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView userList;

  public RecommendFollowUserListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.userList = userList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFollowUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without generated layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFollowUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ActivityServiceProxy.layout.recommend_follow_user_list, parent, false);
    if (attachToParent) {
      // parent must not be null on this branch; addView runs before bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFollowUserListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ActivityServiceProxy.id.follow_user_list;
      // A child with this id that is not a RecyclerView throws ClassCastException at this
      // assignment.
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the list was
      // found.
      return new RecommendFollowUserListBinding((LinearLayout) rootView, userList);
    }
    // follow_user_list is the sole id that can appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
