/*
 * Binds a single bottom navigation item: a LinearLayout holding an icon, a title and a subtitle.
 * inflate creates the item, optionally adds it to a parent, and then calls bind. bind resolves the
 * subtitle, icon and title by id in that order. The first one missing stops construction with a
 * NullPointerException that carries its resource name.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds.ResIdsLayouts;
import application.ResourceIds.ResIdsViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomNavigationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes the subtitle before the icon and title, matching the lookup order in bind rather than
   * the field order.
   */
  public BottomNavigationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitleText, @NonNull ImageView iconView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached item; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResIdsLayouts.bottom_navigation_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationItemBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id.
    int id;
    missingId: {
      // Lookups run in the order nav_subtitle_text, nav_icon, nav_title_text, so a layout missing
      // both the icon and the title reports nav_icon.
      id = ResIdsViews.nav_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResIdsViews.nav_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResIdsViews.nav_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast without a check, so an item layout whose root is not a LinearLayout
      // throws a ClassCastException here.
      return new BottomNavigationItemBinding((LinearLayout) rootView, subtitleText, iconView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
