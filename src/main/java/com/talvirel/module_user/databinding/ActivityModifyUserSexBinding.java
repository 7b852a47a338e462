/*
 * Holds typed references to the views of the modify-user-sex layout, so callers need no lookups of
 * their own. inflate builds the view tree from the layout resource and hands its root to bind.
 * bind searches for each required child id in a fixed order and throws with the resource name of
 * the first one it cannot find. The root is cast to LinearLayout, and the title area is wrapped in
 * its own nested binding. The constructor sets each field once, and none of them changes
 * afterwards.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;

import app.res.AppResources;

public final class ActivityModifyUserSexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final RelativeLayout sexLayout;

  @NonNull
  public final ShapeRelativeLayout shapeLayout;

  @NonNull
  public final SwitchCompat sexSwitch;

  /**
   * Holds a nested binding rather than a raw view: bind finds the title_layout view and passes it
   * to UserEditTitleLayoutBinding.bind.
   */
  @NonNull
  public final UserEditTitleLayoutBinding titleLayout;

  public ActivityModifyUserSexBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView moreIcon, @NonNull RelativeLayout nameLayout,
      @NonNull RelativeLayout sexLayout, @NonNull ShapeRelativeLayout shapeLayout,
      @NonNull SwitchCompat sexSwitch, @NonNull UserEditTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.nameLayout = nameLayout;
    this.sexLayout = sexLayout;
    this.shapeLayout = shapeLayout;
    this.sexSwitch = sexSwitch;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyUserSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams for the root.
    // attachToRoot stays false and attaching is done by hand below, so the view handed to bind is
    // always the layout root, not the parent. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.activity_modify_user_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserSexBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks straight out to the throw, and the remaining lookups are skipped.
    // For example, if back_icon is found but more_icon is not, id still holds more_icon when the
    // block is left, and name_layout onward is never searched.
    missingId: {
      id = AppResources.Id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = AppResources.Id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = AppResources.Id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = AppResources.Id.sex_layout;
      RelativeLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = AppResources.Id.shape_layout;
      ShapeRelativeLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = AppResources.Id.sex_switch;
      SwitchCompat sexSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sexSwitch == null) {
        break missingId;
      }

      id = AppResources.Id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      UserEditTitleLayoutBinding binding_titleLayout = UserEditTitleLayoutBinding.bind(titleLayout);

      // The cast assumes the layout's root element is a LinearLayout. Any other root type raises
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityModifyUserSexBinding((LinearLayout) rootView, backIcon, moreIcon,
          nameLayout, sexLayout, shapeLayout, sexSwitch, binding_titleLayout);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
