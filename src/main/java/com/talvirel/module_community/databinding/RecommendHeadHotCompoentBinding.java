/*
 * Binds the recommend_head_hot_compoent layout: a FrameLayout root holding two ShapeFrameLayout
 * children. inflate builds the tree and calls bind, which resolves both children by id, first then
 * second, and returns a binding only when both exist.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;

import resources.ActivityServiceProxy;

public final class RecommendHeadHotCompoentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeFrameLayout firstLayout;

  @NonNull
  public final ShapeFrameLayout secondLayout;

  /**
   * Both child parameters share the ShapeFrameLayout type, so their order here must match bind's
   * call; swapping them compiles but exchanges the two fields.
   */
  public RecommendHeadHotCompoentBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeFrameLayout firstLayout, @NonNull ShapeFrameLayout secondLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendHeadHotCompoentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendHeadHotCompoentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params at this step; attaching is done explicitly below.
    View root = inflater.inflate(ActivityServiceProxy.layout.recommend_head_hot_compoent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendHeadHotCompoentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // If both children are missing, only head_hot_first_layout is reported, since the search stops
    // at the first null.
    missingId: {
      id = ActivityServiceProxy.id.head_hot_first_layout;
      ShapeFrameLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.head_hot_second_layout;
      ShapeFrameLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The FrameLayout cast applies only after both lookups succeed.
      return new RecommendHeadHotCompoentBinding((FrameLayout) rootView, firstLayout, secondLayout);
    }
    // getResourceName yields the package:id/name form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
