/*
 * Binds the one-key screen's logo image and action text. inflate builds the layout and hands the
 * root to bind, which looks up both views by id. If either is absent, bind throws with the first
 * missing one's resource name; otherwise it returns the binding with the root cast to
 * RelativeLayout.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.ResourceIds;

public final class ActivityOneKeyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView actionText;

  public ActivityOneKeyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoImage,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. The attach is done below and requires a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.activityOneKey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The logo is looked up first, so if both views are absent the exception names the logo's id.
    missingId: {
      id = ResourceIds.ViewIds.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a RelativeLayout.
      return new ActivityOneKeyBinding((RelativeLayout) rootView, logoImage, actionText);
    }
    // Turns the failed id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
