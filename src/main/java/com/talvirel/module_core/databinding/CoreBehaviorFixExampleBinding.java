/*
 * Binds a CoordinatorLayout layout holding an AppBarLayout, a NestedScrollView and a RecyclerView.
 * The inflate overloads inflate the layout and delegate to bind. bind finds the three children by
 * id in order and throws with the name of the first one that is absent.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.resources4.R;

public final class CoreBehaviorFixExampleBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Found under R.Id.app_bar_layout, which differs from the app_bar id that
   * CoreActivityTtPostDetailBinding uses for its app bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  public CoreBehaviorFixExampleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreBehaviorFixExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreBehaviorFixExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root itself, so parent supplies only layout params.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.Layout2.core_behavior_fix_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreBehaviorFixExampleBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it identifies the missing child. For
    // example, with app_bar_layout and scroll_view present but recycler_view absent, the message
    // names recycler_view.
    int id;
    missingId: {
      id = R.Id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.Id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast requires the inflated root to be a CoordinatorLayout.
      return new CoreBehaviorFixExampleBinding((CoordinatorLayout) rootView, appBar, scrollView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
