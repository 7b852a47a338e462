/*
 * Binds a LinearLayout layout that contains one recycler list with the id map_recycler_view.
 * inflate creates the layout and passes it to bind. bind looks the list up and returns both views,
 * or throws a NullPointerException naming the id if the list is absent.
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

import commonres.ResourceIds;

public final class BaseCoreLocationPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mapRecyclerView;

  public BaseCoreLocationPopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mapRecyclerView) {
    this.rootView = rootView;
    this.mapRecyclerView = mapRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCoreLocationPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCoreLocationPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout params. addView below attaches the root only when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.base_core_location_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCoreLocationPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a failure always reports map_recycler_view.
      id = ResourceIds.id.map_recycler_view;
      RecyclerView mapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a LinearLayout.
      return new BaseCoreLocationPopBinding((LinearLayout) rootView, mapRecyclerView);
    }
    // Reached only after the break, when the list was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
