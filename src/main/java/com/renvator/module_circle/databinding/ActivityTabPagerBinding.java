/*
 * Wraps the views of one tab pager layout: inflate builds the view tree from the layout resource
 * and passes it to bind, which looks up the pager, the indicator and the toolbar by ID and stores
 * them in public final fields. The root ConstraintLayout is stored twice, as rootView and as
 * containerLayout. If a child is missing, binding stops with a NullPointerException that names
 * that child's ID.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvator.module_circle.R;
import com.renvator.module_common.widget.CommonToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for an ID.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonToolBar toolBar;

  public ActivityTabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ViewPager2 viewPager,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonToolBar toolBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets only the layout params its layout file gives and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false; with true it would return parent instead of
    // the inflated root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_tab_pager, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found; checks run pager, indicator, toolbar, and only the first absent one is
    // reported.
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout, before any ID is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityTabPagerBinding((ConstraintLayout) rootView, containerLayout, viewPager,
          magicIndicator, toolBar);
    }
    // Reached only through a break; getResourceName turns the int ID into readable
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
