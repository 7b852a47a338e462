/*
 * Gives typed access to a layout with a LinearLayout root and a RecyclerView inside it. Both
 * inflate overloads pass the new root to bind, which looks up the RecyclerView by id and throws if
 * it is absent; main and rootView point to the same LinearLayout object.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;

public final class BasePopStateChildStudyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  public BasePopStateChildStudyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.main = main;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePopStateChildStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePopStateChildStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for that
    // parent without adding the view; the view is attached in the next step instead, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(ResourceIds.Layout2.base_pop_state_child_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePopStateChildStudyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the "main" view.
      LinearLayout main = (LinearLayout) rootView;

      id = ResourceIds.Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BasePopStateChildStudyBinding((LinearLayout) rootView, main, recyclerView);
    }
    // Reached only after a failed lookup; id still holds that view's id, here recycler_view, and
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
