/*
 * Binds the fulfilling-task activity layout: a RelativeLayout root with navigation icons, two side
 * layouts, a content area, an action button, title and status text, a badge icon, and a nested
 * include that gets its own WillNotUnlockedContentBinding. inflate builds the view tree from the
 * layout resource and hands it to bind. bind resolves every child by id in declaration order,
 * binds the include as soon as it is found, and only then calls the constructor. The first absent
 * id ends the process with a NullPointerException.
 */
package com.renvator.will.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.resources3.Resources2;

public final class ActivityFulfillingTaskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final FontWeightTextView titleText;

  /**
   * Not a view but a child binding; its own fields come from WillNotUnlockedContentBinding.bind
   * applied to the included view.
   */
  @NonNull
  public final WillNotUnlockedContentBinding lockedContent;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatTextView statusText;

  public ActivityFulfillingTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView shareIcon,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout contentLayout, @NonNull ShapeTextView actionButton,
      @NonNull FontWeightTextView titleText, @NonNull WillNotUnlockedContentBinding lockedContent,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.lockedContent = lockedContent;
    this.badgeIcon = badgeIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFulfillingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFulfillingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so bind always receives the layout's own root rather
    // than the parent; attaching, if requested, follows.
    View root = inflater.inflate(Resources2.Layout2.activityFulfillingTask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFulfillingTaskBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      id = Resources2.Id.idBackIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = Resources2.Id.idShareIcon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = Resources2.Id.idLeftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = Resources2.Id.idRightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = Resources2.Id.idContentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Resources2.Id.idActionButton;
      ShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Resources2.Id.idTitleText;
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The included layout is found as a plain View and handed to the nested bind. Any exception
      // from that call surfaces here, before the badge and status views are looked up.
      id = Resources2.Id.idLockedContent;
      View lockedContent = ViewBindings.findChildViewById(rootView, id);
      if (lockedContent == null) {
        break missingId;
      }
      WillNotUnlockedContentBinding binding_lockedContent = WillNotUnlockedContentBinding.bind(lockedContent);

      id = Resources2.Id.idBadgeIcon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = Resources2.Id.idStatusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The unchecked cast means the layout's root must be a RelativeLayout. The outer rootView
      // field is that root, while binding_lockedContent keeps the nested binding.
      return new ActivityFulfillingTaskBinding((RelativeLayout) rootView, backIcon, shareIcon,
          leftLayout, rightLayout, contentLayout, actionButton, titleText, binding_lockedContent,
          badgeIcon, statusText);
    }
    // Example: if the status text is the only absent view, the nine earlier lookups and the nested
    // bind have already run, id equals Resources2.Id.idStatusText, and the message is the fixed
    // prefix followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
