/*
 * Keeps typed references to the add-school-environment layout's image, list, container and label
 * views, plus its title binding. inflate builds the view tree and hands the root to bind. bind
 * looks up the five children in order and constructs the holder only when all are present;
 * otherwise it throws with the name of the first missing id. getRoot returns the root LinearLayout
 * for the caller to place on screen.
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

import app.res.AppResources;

/**
 添加学校环境
 */

public final class ActivityAddSchoolEnvironmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Filled from the view whose id is textView5, not textView2, so the layout must keep a TextView
   * under textView5 for this field to bind.
   */
  @NonNull
  public final TextView textView2;

  /**
   * Nested binding of the included title layout, not a plain view.
   */
  @NonNull
  public final UserEditTitleLayoutBinding userEditTitleLayout;

  public ActivityAddSchoolEnvironmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView2,
      @NonNull UserEditTitleLayoutBinding userEditTitleLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.textView2 = textView2;
    this.userEditTitleLayout = userEditTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSchoolEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSchoolEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only shapes the
    // root's layout params. The addView below does the attaching, and when attachToParent is true
    // it needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.activityAddSchoolEnvironment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks imageView, recyclerView, relativeLayout, textView5 and userEditTitleLayout in that
   * order, and the first null ends the block with id still holding that view's id. Example: with
   * recyclerView absent, the last three are never looked up and the message names recyclerView.
   */
  @NonNull
  public static ActivityAddSchoolEnvironmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResources.Id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.Id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = AppResources.Id.textView5;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = AppResources.Id.userEditTitleLayout;
      View userEditTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (userEditTitleLayout == null) {
        break missingId;
      }
      // The title view is wrapped only after it is found, so the nested binding is built just
      // before the holder itself.
      UserEditTitleLayoutBinding binding_userEditTitleLayout = UserEditTitleLayoutBinding.bind(userEditTitleLayout);

      return new ActivityAddSchoolEnvironmentBinding((LinearLayout) rootView, imageView,
          recyclerView, relativeLayout, textView2, binding_userEditTitleLayout);
    }
    // Converts the numeric id left by the break into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
