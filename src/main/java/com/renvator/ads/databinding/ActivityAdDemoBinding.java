/*
 * Binds the demo-activity layout: inflate builds the view tree from
 * LayoutIds.activityAdDemoLayout, and bind then locates the banner, indicator, pager and recycler
 * children and wraps them with the root in one immutable holder. Every lookup must succeed, so a
 * layout edit that drops or renames one of these ids makes bind throw instead of returning a
 * partial binding. The same root object is exposed twice, as rootView and rootLayout.
 */
package com.renvator.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.stx.xhb.androidx.XBanner;
import com.renvator.ads.AdResourceIds;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAdDemoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final XBanner bannerView;

  @NonNull
  public final MagicIndicator indicatorView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 pagerView;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityAdDemoBinding(@NonNull ConstraintLayout rootView, @NonNull XBanner bannerView,
      @NonNull MagicIndicator indicatorView, @NonNull ConstraintLayout rootLayout,
      @NonNull ViewPager2 pagerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
    this.rootLayout = rootLayout;
    this.pagerView = pagerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view; the view is added below only when requested, and passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(AdResourceIds.LayoutIds.activityAdDemoLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdDemoBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so a break out of the labelled block lets the error
    // path report exactly that id; with several missing, the first in lookup order is named, e.g.
    // bannerView present and indicatorView absent reports the indicator id.
    int id;
    missingId: {
      id = AdResourceIds.ViewIds.bannerView;
      XBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = AdResourceIds.ViewIds.indicatorView;
      MagicIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The root itself doubles as rootLayout, so a root that is not a ConstraintLayout raises
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = AdResourceIds.ViewIds.pagerView;
      ViewPager2 pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = AdResourceIds.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityAdDemoBinding((ConstraintLayout) rootView, bannerView, indicatorView,
          rootLayout, pagerView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
