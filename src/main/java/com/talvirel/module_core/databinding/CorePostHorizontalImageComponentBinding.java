/*
 * Binds a layout whose contents are merged straight into a caller-supplied parent and exposes the
 * CorePostImageRecyclerView found there as imageList. Unlike the other inflate methods here, this
 * one has no detached form. The parent itself becomes the binding's root, and bind searches that
 * parent for the list.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_core.post.widget.CorePostImageRecyclerView;

import app.resources4.R;

public final class CorePostHorizontalImageComponentBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was merged into, not a
   * view created by this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CorePostImageRecyclerView imageList;

  public CorePostHorizontalImageComponentBinding(@NonNull View rootView,
      @NonNull CorePostImageRecyclerView imageList) {
    this.rootView = rootView;
    this.imageList = imageList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostHorizontalImageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent, so the
    // binding is built on the parent itself rather than on a new top view.
    inflater.inflate(R.layout.core_post_horizontal_image_component, parent);
    return bind(parent);
  }

  @NonNull
  public static CorePostHorizontalImageComponentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.imageList;
      CorePostImageRecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      // rootView is not cast, so any view that has an imageList descendant can be bound.
      return new CorePostHorizontalImageComponentBinding(rootView, imageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
