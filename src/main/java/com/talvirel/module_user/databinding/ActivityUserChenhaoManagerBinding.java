/*
 * Holds typed references to the views of the Chenhao manager layout: its LinearLayout root, a tool
 * bar and a nested binding for the included refresh list. inflate creates the layout and passes
 * its root to bind. bind looks up each required view and throws NullPointerException naming the
 * first one missing, so a built instance never has null fields.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.BaseCommonRefreshConciseRecyclerviewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityUserChenhaoManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseCommonRefreshConciseRecyclerviewBinding refreshList;

  @NonNull
  public final CommonToolBar toolBar;

  public ActivityUserChenhaoManagerBinding(@NonNull LinearLayout rootView,
      @NonNull BaseCommonRefreshConciseRecyclerviewBinding refreshList,
      @NonNull CommonToolBar toolBar) {
    this.rootView = rootView;
    this.refreshList = refreshList;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChenhaoManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChenhaoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below does the attaching, so the
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.activity_user_chenhao_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChenhaoManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The refresh list is looked up before the tool bar, so if both are absent the message names
    // the refresh list id.
    missingId: {
      id = AppResources.Id.refresh_list;
      View refreshList = ViewBindings.findChildViewById(rootView, id);
      if (refreshList == null) {
        break missingId;
      }
      // Only the nested binding is kept; the raw view found here is not stored on the instance.
      BaseCommonRefreshConciseRecyclerviewBinding binding_refreshList = BaseCommonRefreshConciseRecyclerviewBinding.bind(refreshList);

      id = AppResources.Id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityUserChenhaoManagerBinding((LinearLayout) rootView, binding_refreshList,
          toolBar);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
