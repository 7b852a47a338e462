/*
 * Gives typed access to the views of a layout whose root is a SmartRefreshLayout: an app bar, a
 * collapsing toolbar, a pager, tabs, a list and two text views. inflate builds the layout and
 * delegates to bind. bind finds each child by id in a fixed order and stops at the first missing
 * one with a NullPointerException that carries its resource name. The root refresh layout is
 * exposed twice, as rootView and as secondRefreshLayout, and both fields point at the same object.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renvator.module_circle.Resources2;
import com.renvator.module_common.widget.loading.LoadingView;
import com.renvator.view.MyTabLayout;

public final class ModuleCircleFragmentMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the root view cast to SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Filled from the id mainLoadingView.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * This is not a separate child: bind passes the root here too, so changes made through this
   * field also affect rootView.
   */
  @NonNull
  public final SmartRefreshLayout secondRefreshLayout;

  /**
   * Filled from the id mainRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public ModuleCircleFragmentMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LoadingView loadingView,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull ViewPager2 viewPager, @NonNull SmartRefreshLayout secondRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull MyTabLayout tabLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.constraintLayout = constraintLayout;
    this.viewPager = viewPager;
    this.secondRefreshLayout = secondRefreshLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to inflate only for layout params. Attaching is left to the addView
    // below, so root is always the layout's own top view, which bind requires.
    View root = inflater.inflate(Resources2.Layout2.moduleCircleFragmentMain, parent, false);
    // A parent is required whenever attachToParent is true; with a null parent the call fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleFragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup records its id first, so the code after this block always knows which view was
    // absent.
    missingId: {
      id = Resources2.Id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = Resources2.Id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = Resources2.Id.mainLoadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = Resources2.Id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Resources2.Id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = Resources2.Id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast is unchecked and falls between the pager and list lookups. A wrong root type
      // throws ClassCastException only if the six lookups above succeeded; a missing earlier view
      // is reported first.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = Resources2.Id.mainRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Resources2.Id.tabLayout;
      // MyTabLayout is inferred from the variable's type, so a view with this id but of another
      // class throws ClassCastException instead of the missing-view error.
      MyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Resources2.Id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Resources2.Id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // refreshLayout fills both the root parameter and the second refresh layout parameter.
      return new ModuleCircleFragmentMainBinding(refreshLayout,
          appBarLayout, collapsingToolbar, loadingView, contentLayout, constraintLayout, viewPager,
          refreshLayout, recyclerView, tabLayout, titleView, subtitleView);
    }
    // getResourceName turns the saved id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
