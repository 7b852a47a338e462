/*
 * Binds the post-action popup layout, whose LinearLayout root holds a single RecyclerView found by
 * id. Callers either inflate the layout, optionally attaching it to a parent, or bind an existing
 * view; both paths end in bind.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources4.R;

public final class CorePopPostActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView postActionList;

  public CorePopPostActionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView postActionList) {
    this.rootView = rootView;
    this.postActionList = postActionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePopPostActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePopPostActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout2.core_pop_post_action, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added using the layout
    // params built during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePopPostActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one required view, any failure here reports post_action_list, resolved to its
      // resource name below.
      id = R.id.post_action_list;
      RecyclerView postActionList = ViewBindings.findChildViewById(rootView, id);
      if (postActionList == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type surfaces as ClassCastException only after
      // the list is found.
      return new CorePopPostActionBinding((LinearLayout) rootView, postActionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
