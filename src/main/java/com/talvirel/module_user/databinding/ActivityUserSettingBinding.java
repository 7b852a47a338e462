/*
 * Binds the settings layout's RelativeLayout root to typed fields for a back icon, seven row
 * containers, a toolbar, a title and a shape-styled action text. inflate builds the tree from
 * AppResources.Layout2.activityUserSetting and calls bind. bind looks up the eleven children in
 * declaration order and stops at the first one that is absent. Only when all eleven are found does
 * bind cast the root and call the constructor, so bind never returns a binding with a null field.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

/**
 * Each field is final and set once by the constructor; the binding keeps no state beyond these
 * view references.
 */
public final class ActivityUserSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backImageView;

  /**
   * The seven row layouts are separate fields with no collection over them. Adding a row means
   * adding a field, a constructor parameter and a lookup in bind, all kept in the same order.
   */
  @NonNull
  public final RelativeLayout firstItemLayout;

  @NonNull
  public final RelativeLayout secondItemLayout;

  @NonNull
  public final RelativeLayout thirdItemLayout;

  @NonNull
  public final RelativeLayout fourthItemLayout;

  @NonNull
  public final RelativeLayout fifthItemLayout;

  @NonNull
  public final RelativeLayout sixthItemLayout;

  @NonNull
  public final RelativeLayout seventhItemLayout;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view at id tv_logout, not from an id matching this field's name.
   */
  @NonNull
  public final ShapeTextView actionText;

  public ActivityUserSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backImageView, @NonNull RelativeLayout firstItemLayout,
      @NonNull RelativeLayout secondItemLayout, @NonNull RelativeLayout thirdItemLayout,
      @NonNull RelativeLayout fourthItemLayout, @NonNull RelativeLayout fifthItemLayout,
      @NonNull RelativeLayout sixthItemLayout, @NonNull RelativeLayout seventhItemLayout,
      @NonNull CommonToolBar toolBar, @NonNull TextView titleText,
      @NonNull ShapeTextView actionText) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.firstItemLayout = firstItemLayout;
    this.secondItemLayout = secondItemLayout;
    this.thirdItemLayout = thirdItemLayout;
    this.fourthItemLayout = fourthItemLayout;
    this.fifthItemLayout = fifthItemLayout;
    this.sixthItemLayout = sixthItemLayout;
    this.seventhItemLayout = seventhItemLayout;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends its layout params; attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.activityUserSetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup so that, on a break, id identifies exactly which view
    // was missing.
    missingId: {
      id = AppResources.Id.backImageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = AppResources.Id.firstItemLayout;
      RelativeLayout firstItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstItemLayout == null) {
        break missingId;
      }

      id = AppResources.Id.secondItemLayout;
      RelativeLayout secondItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondItemLayout == null) {
        break missingId;
      }

      id = AppResources.Id.thirdItemLayout;
      RelativeLayout thirdItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemLayout == null) {
        break missingId;
      }

      id = AppResources.Id.fourthItemLayout;
      RelativeLayout fourthItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthItemLayout == null) {
        break missingId;
      }

      id = AppResources.Id.fifthItemLayout;
      RelativeLayout fifthItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthItemLayout == null) {
        break missingId;
      }

      id = AppResources.Id.sixthItemLayout;
      RelativeLayout sixthItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthItemLayout == null) {
        break missingId;
      }

      id = AppResources.Id.seventhItemLayout;
      RelativeLayout seventhItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhItemLayout == null) {
        break missingId;
      }

      id = AppResources.Id.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_logout;
      ShapeTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout; it runs
      // only after all eleven lookups succeed.
      return new ActivityUserSettingBinding((RelativeLayout) rootView, backImageView,
          firstItemLayout, secondItemLayout, thirdItemLayout, fourthItemLayout, fifthItemLayout,
          sixthItemLayout, seventhItemLayout, toolBar, titleText, actionText);
    }
    // getResourceName turns the numeric id back into its package:type/entry name; a missing
    // toolBar, for example, yields a message ending in that id's entry name rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
