/*
 * Binds the fragment_group_chat_list layout, a FrameLayout root holding one included sub-layout.
 * bind finds the child with id refresh_content and hands it to
 * BaseCommonRefreshRecyclerviewBinding.bind. Only the resulting nested binding is kept, so the
 * views inside are reached through contentBinding.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;

public final class FragmentGroupChatListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A binding, not a View; its own fields give access to the included views.
   */
  @NonNull
  public final BaseCommonRefreshRecyclerviewBinding contentBinding;

  public FragmentGroupChatListBinding(@NonNull FrameLayout rootView,
      @NonNull BaseCommonRefreshRecyclerviewBinding contentBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate returns the root for bind; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.fragment_group_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupChatListBinding bind(@NonNull View rootView) {
    // With a single lookup no labelled block is needed, so the failure throws directly.
    int id = ResourceIds.ViewIds.refresh_content;
    View contentBinding = ViewBindings.findChildViewById(rootView, id);
    if (contentBinding == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    BaseCommonRefreshRecyclerviewBinding binding_contentBinding = BaseCommonRefreshRecyclerviewBinding.bind(contentBinding);

    // The cast fails with ClassCastException if the root is not a FrameLayout.
    return new FragmentGroupChatListBinding((FrameLayout) rootView, binding_contentBinding);
  }
}
