/*
 * Holds typed references to the views of the education material authentication layout: an image, a
 * RecyclerView list, a content row, two texts and the tool bar. inflate builds the tree and calls
 * bind, which finds each view by id in order and throws a NullPointerException naming the first
 * missing id.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityEducationMaterialAuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id AppResources.Id.rightImage.
   */
  @NonNull
  public final ImageView backImage;

  /**
   * Filled from the view with id AppResources.Id.recyclerList.
   */
  @NonNull
  public final RecyclerView materialList;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Filled from AppResources.Id.labelText, while actionText takes AppResources.Id.titleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView actionText;

  public ActivityEducationMaterialAuthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull RecyclerView materialList,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
      @NonNull CommonToolBar toolBar, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.materialList = materialList;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.toolBar = toolBar;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEducationMaterialAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEducationMaterialAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. When attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(AppResources.Layout2.activityEducationMaterialAuth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEducationMaterialAuthBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a failure can report which view is missing.
    int id;
    // A break from any check exits the block with id at the failed lookup. For instance, a layout
    // without a view under AppResources.Id.labelText ends in the exception with that name, and
    // toolBar and actionText are never searched.
    missingId: {
      id = AppResources.Id.rightImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = AppResources.Id.recyclerList;
      RecyclerView materialList = ViewBindings.findChildViewById(rootView, id);
      if (materialList == null) {
        break missingId;
      }

      id = AppResources.Id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.labelText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.titleText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityEducationMaterialAuthBinding((LinearLayout) rootView, backImage,
          materialList, contentLayout, titleText, toolBar, actionText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
