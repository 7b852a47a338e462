/*
 * Maps a layout with two indicators and a view pager, under a LinearLayout root, onto typed
 * fields. A binding comes from inflate followed by bind, or from bind alone on an existing view
 * tree. bind resolves the first indicator, the second indicator and then the pager, and gives up
 * with an exception at the first one it cannot find.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds.ResIdsLayouts;
import application.ResourceIds.ResIdsViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityNoTabOnlyIndicatorExampleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field and secondIndicator share a type but come from different ids: indicator and
   * second_indicator.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final MagicIndicator secondIndicator;

  @NonNull
  public final ViewPager viewPager;

  public ActivityNoTabOnlyIndicatorExampleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull MagicIndicator secondIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.secondIndicator = secondIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoTabOnlyIndicatorExampleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment, so the caller adds the returned root
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoTabOnlyIndicatorExampleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation time; the explicit addView below is the only place
    // the view joins a parent.
    View root = inflater.inflate(ResIdsLayouts.activity_no_tab_only_indicator_example_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoTabOnlyIndicatorExampleLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id.
    int id;
    missingId: {
      // If both indicators are missing, only indicator appears in the error, since the labeled
      // block is left at the first failure.
      id = ResIdsViews.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ResIdsViews.second_indicator;
      MagicIndicator secondIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondIndicator == null) {
        break missingId;
      }

      id = ResIdsViews.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityNoTabOnlyIndicatorExampleLayoutBinding((LinearLayout) rootView, indicator,
          secondIndicator, viewPager);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
