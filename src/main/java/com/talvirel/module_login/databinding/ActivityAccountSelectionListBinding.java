/*
 * Holds typed references to the account selection list's views, found once when bind runs. inflate
 * builds the layout and hands its root to bind. bind looks up each required child by id in a fixed
 * order, then either builds the binding or throws with the name of the first id not found.
 * recyclerBinding wraps an included layout through that layout's own binding class.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.BaseCommonRecyclerviewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import resource.ids.ResourceIds;

public final class ActivityAccountSelectionListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseCommonRecyclerviewBinding recyclerBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView titleText;

  public ActivityAccountSelectionListBinding(@NonNull LinearLayout rootView,
      @NonNull BaseCommonRecyclerviewBinding recyclerBinding,
      @NonNull LinearLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull CommonToolBar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerBinding = recyclerBinding;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from
    // parent, and the attach is done explicitly below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(ResourceIds.LayoutIds.activityAccountSelectionList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSelectionListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, a missing scrollView reports scrollView's resource name, not the recycler's.
    missingId: {
      id = ResourceIds.ViewIds.commonRecyclerview;
      View recyclerBinding = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBinding == null) {
        break missingId;
      }
      // The found view is the root of an included layout. Its own binding class binds it, so its
      // children are reached through recyclerBinding.
      BaseCommonRecyclerviewBinding binding_recyclerBinding = BaseCommonRecyclerviewBinding.bind(recyclerBinding);

      id = ResourceIds.ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.selectionToolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.selectionTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityAccountSelectionListBinding((LinearLayout) rootView,
          binding_recyclerBinding, contentLayout, scrollView, toolbar, titleText);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
