/*
 * Binds a layout whose RelativeLayout root contains one RelativeLayout child with the id
 * loading_container. inflate builds the layout and passes it to bind, which looks the child up and
 * either returns both views or throws a NullPointerException naming the id.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import commonres.ResourceIds;

public final class BaseConciseLoadingContainerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A child of the root, distinct from rootView, and found by id in bind.
   */
  @NonNull
  public final RelativeLayout loadingContainer;

  public BaseConciseLoadingContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingContainer) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConciseLoadingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseConciseLoadingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params keeps attaching under the explicit control of
    // attachToParent.
    View root = inflater.inflate(ResourceIds.layout.base_concise_loading_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConciseLoadingContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure here always reports loading_container.
      id = ResourceIds.id.loading_container;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new BaseConciseLoadingContainerBinding((RelativeLayout) rootView, loadingContainer);
    }
    // Only reachable through the break above, so id is always loading_container at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
