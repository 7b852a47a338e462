/*
 * View binding for the fragment_activity_list layout, whose only required child is an included
 * layout. bind finds that child by id and delegates to BaseCommonRefreshRecyclerviewBinding.bind,
 * exposing the nested binding as refreshContent.
 */
package com.renvator.event.databinding;

import event.service.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;

public final class FragmentActivityListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding for the included layout rather than a plain view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final BaseCommonRefreshRecyclerviewBinding refreshContent;

  public FragmentActivityListBinding(@NonNull FrameLayout rootView,
      @NonNull BaseCommonRefreshRecyclerviewBinding refreshContent) {
    this.rootView = rootView;
    this.refreshContent = refreshContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.fragment_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityListBinding bind(@NonNull View rootView) {
    // A missing included layout breaks out to the exception below.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.refresh_content;
      View refreshContent = ViewBindings.findChildViewById(rootView, id);
      if (refreshContent != null) {
        // The nested bind does its own lookups and can throw for views missing inside the included
        // layout, before this binding is built.
        BaseCommonRefreshRecyclerviewBinding binding_refreshContent = BaseCommonRefreshRecyclerviewBinding.bind(refreshContent);
        return new FragmentActivityListBinding((FrameLayout) rootView, binding_refreshContent);
      }
      // Reached only when the include itself is absent; leaving the block sends control to the
      // exception.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
