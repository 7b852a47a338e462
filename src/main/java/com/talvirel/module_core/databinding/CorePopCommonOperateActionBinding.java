/*
 * Binds the inflated operate-action popup layout: a LinearLayout root whose shaped container and
 * RecyclerView list are found by id and exposed as final fields. inflate hands the root to bind,
 * which returns a binding only when both child views exist and otherwise throws, naming the first
 * missing id.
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

import com.hjq.shape.layout.ShapeLinearLayout;

import app.resources4.R;

public final class CorePopCommonOperateActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Named actionContainer but looked up by the container_layout id, so renaming that id in the
   * layout must be matched in bind.
   */
  @NonNull
  public final ShapeLinearLayout actionContainer;

  @NonNull
  public final RecyclerView actionList;

  public CorePopCommonOperateActionBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout actionContainer, @NonNull RecyclerView actionList) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionList = actionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePopCommonOperateActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePopCommonOperateActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout2.core_pop_common_operate_action, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise the view stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePopCommonOperateActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_layout;
      ShapeLinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_list;
      RecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A missing child is therefore reported
      // first, and a root that is not a LinearLayout fails here with ClassCastException.
      return new CorePopCommonOperateActionBinding((LinearLayout) rootView, actionContainer,
          actionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
