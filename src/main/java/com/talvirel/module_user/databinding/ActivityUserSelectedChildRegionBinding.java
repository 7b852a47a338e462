/*
 * Binds the activity_user_selected_child_region layout, rooted in a LinearLayout, to typed fields
 * for an AppBarLayout, a RecyclerView and an included title section wrapped in
 * UserEditTitleLayoutBinding. inflate creates the root and calls bind, which checks app_bar,
 * list_view and title_layout in that order and throws a NullPointerException naming the first one
 * missing.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.AppResources;

public final class ActivityUserSelectedChildRegionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView listView;

  /**
   * Nested binding for the title_layout view, built by UserEditTitleLayoutBinding.bind rather than
   * stored as a raw View.
   */
  @NonNull
  public final UserEditTitleLayoutBinding titleLayout;

  public ActivityUserSelectedChildRegionBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView listView,
      @NonNull UserEditTitleLayoutBinding titleLayout) {
    this.rootLayout = rootView;
    this.appBar = appBar;
    this.listView = listView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserSelectedChildRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSelectedChildRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added by addView below only when requested; that
    // path requires parent to be non-null.
    View root = inflater.inflate(AppResources.Layout.activity_user_selected_child_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSelectedChildRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = AppResources.Id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = AppResources.Id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after title_layout was found, so the nested bind always receives a non-null
      // view.
      UserEditTitleLayoutBinding binding_titleLayout = UserEditTitleLayoutBinding.bind(titleLayout);

      return new ActivityUserSelectedChildRegionBinding((LinearLayout) rootView, appBar, listView,
          binding_titleLayout);
    }
    // Reached by any of the three breaks; if list_view is missing while app_bar is present, for
    // example, id holds list_view's value and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
