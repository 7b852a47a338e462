/*
 * View binding for the comment messages layout. inflate builds the layout and hands its root to
 * bind, which checks five child ids in order and binds the included refresh list through that
 * layout's own binding class. The object is built only when every lookup succeeds; otherwise the
 * first absent view ends the lookup with an exception naming its resource. The root fills
 * rootLayout and fills emptyLayout again.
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

import mesgres.ResourceIds;

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;
import com.renvator.module_common.widget.CommonToolBar;

public final class ActivityCommentMessagesBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The included layout's binding, so its inner views are reached through this object rather than
   * as fields here.
   */
  @NonNull
  public final BaseCommonRefreshRecyclerviewBinding refreshRecycler;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * The same view object as rootLayout, filled from the root in bind.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final CommonToolBar toolBar;

  public ActivityCommentMessagesBinding(@NonNull LinearLayout rootLayout,
      @NonNull BaseCommonRefreshRecyclerviewBinding refreshRecycler,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView messageList,
      @NonNull CommonToolBar toolBar) {
    this.rootLayout = rootLayout;
    this.refreshRecycler = refreshRecycler;
    this.contentLayout = contentLayout;
    this.loadingLayout = loadingLayout;
    this.emptyLayout = emptyLayout;
    this.messageList = messageList;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCommentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind needs; the
    // parent only supplies layout params.
    @NonNull View root = inflater.inflate(ResourceIds.LayoutIds.activity_comment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentMessagesBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error message can name it.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.refresh_recycler;
      View refreshRecycler = ViewBindings.findChildViewById(rootView, id);
      // The include's root is checked first, before its binding is created from it.
      if (refreshRecycler == null) {
        break missingId;
      }
      // The nested bind works on the include's root, so the include's views are searched only
      // inside that subtree.
      BaseCommonRefreshRecyclerviewBinding binding_refreshRecycler = BaseCommonRefreshRecyclerviewBinding.bind(refreshRecycler);

      id = ResourceIds.ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Not looked up by id: the root is cast, so bind needs a LinearLayout root.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = ResourceIds.ViewIds.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only after all five lookups have found a view.
      return new ActivityCommentMessagesBinding((LinearLayout) rootView, binding_refreshRecycler,
          contentLayout, loadingLayout, emptyLayout, messageList, toolBar);
    }
    // The message carries the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
