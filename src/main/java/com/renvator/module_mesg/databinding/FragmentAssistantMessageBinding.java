/*
 * Binds the fragment_assistant_message layout, whose root is a LinearLayout, to three fields: a
 * CommonToolBar, a SmartRefreshLayout and a RecyclerView. inflate builds the layout and hands it
 * to bind, and bind can also be used on its own with an existing tree. bind checks the ids
 * tool_bar, refresh_layout and assistant_recycler_view in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renvator.module_common.widget.CommonToolBar;

public final class FragmentAssistantMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentAssistantMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CommonToolBar toolBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the new root rather than parent. Attachment,
    // when requested, happens on the next lines, and parent must then be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.fragment_assistant_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The list is looked up under assistant_recycler_view, so the layout must use exactly this
      // id for bind to succeed.
      id = ResourceIds.ViewIds.assistant_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAssistantMessageBinding((LinearLayout) rootView, toolBar, refreshLayout,
          recyclerView);
    }
    // Only reached after a break, with id naming the view that was null. For example, a layout
    // lacking refresh_layout yields "Missing required view with ID: " followed by its
    // package:id/refresh_layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
