/*
 * Binds the custom toolbar layout. Its root is a Toolbar that holds back, title and right-side
 * icons, texts, title containers, a divider line and a top view. bind resolves eleven children by
 * id in a fixed order and also stores the root a second time as titleToolbar. The first child not
 * found stops the lookups and raises an exception naming its id. inflate only creates the view
 * tree and forwards the root to bind.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;

public final class CommonCustomToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final ImageView backLeftIcon;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final ImageView titleRightIcon;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout titleLeftContainer;

  /**
   * Typed as a plain View, so whatever widget carries this id in the layout satisfies the binding.
   */
  @NonNull
  public final View titleLine;

  /**
   * The same instance as rootView. It is never looked up by id.
   */
  @NonNull
  public final Toolbar titleToolbar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView leftTitleView;

  @NonNull
  public final AppCompatTextView rightView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the thirteen references unchecked. The annotations are not enforced at run time, so
   * only bind guarantees non-null values.
   */
  public CommonCustomToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView backLeftIcon,
      @NonNull ImageView titleIcon, @NonNull ImageView titleRightIcon,
      @NonNull LinearLayout titleContainer, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout titleLeftContainer, @NonNull View titleLine,
      @NonNull Toolbar titleToolbar, @NonNull View topView, @NonNull TextView leftTitleView,
      @NonNull AppCompatTextView rightView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backLeftIcon = backLeftIcon;
    this.titleIcon = titleIcon;
    this.titleRightIcon = titleRightIcon;
    this.titleContainer = titleContainer;
    this.titleLayout = titleLayout;
    this.titleLeftContainer = titleLeftContainer;
    this.titleLine = titleLine;
    this.titleToolbar = titleToolbar;
    this.topView = topView;
    this.leftTitleView = leftTitleView;
    this.rightView = rightView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to the branch below, so the returned view is the Toolbar root.
    View root = inflater.inflate(ResourceIds.Layout.common_custom_toolbar, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCustomToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Leaving this block by break is the only way to reach the throw. id then holds the first id
    // in this order whose view was not found below the root.
    missingId: {
      id = ResourceIds.Id.iv_back_left;
      ImageView backLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (backLeftIcon == null) {
        break missingId;
      }

      id = ResourceIds.Id.iv_title;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = ResourceIds.Id.iv_title_right;
      ImageView titleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIcon == null) {
        break missingId;
      }

      id = ResourceIds.Id.ll_title;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ResourceIds.Id.title_left_container;
      RelativeLayout titleLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // Taken from the root by cast, between the title_line and top_view lookups. It cannot fail
      // as a lookup would. But a root that is not a Toolbar throws ClassCastException here, after
      // seven children have already been found.
      Toolbar titleToolbar = (Toolbar) rootView;
      id = ResourceIds.Id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_left_title;
      TextView leftTitleView = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_right;
      AppCompatTextView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root fills both the rootView and
      // titleToolbar parameters.
      return new CommonCustomToolbarBinding((Toolbar) rootView, backLeftIcon, titleIcon,
          titleRightIcon, titleContainer, titleLayout, titleLeftContainer, titleLine, titleToolbar,
          topView, leftTitleView, rightView, titleTextView);
    }
    // Resolves the failed id to its name. For example, a missing tv_right reports a name ending in
    // id/tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
