/*
 * Gives typed access to a layout with a LinearLayout root holding an AppCompatImageView and a
 * ShapeLinearLayout. The inflate overloads pass the new root to bind, which looks both up by id
 * and builds the instance only when both are found.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;

import resources.ResourceIds;

public final class BaseUserAnonymousPromptPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgCloseView;

  @NonNull
  public final ShapeLinearLayout llContentBgView;

  public BaseUserAnonymousPromptPopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgCloseView, @NonNull ShapeLinearLayout llContentBgView) {
    this.rootView = rootView;
    this.imgCloseView = imgCloseView;
    this.llContentBgView = llContentBgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseUserAnonymousPromptPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseUserAnonymousPromptPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(ResourceIds.Layout2.base_user_anonymous_prompt_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseUserAnonymousPromptPopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run img_close_view then ll_content_bg_view, and id is reassigned before each, so a
    // break leaves it on the first view missing.
    missingId: {
      id = ResourceIds.Id.img_close_view;
      AppCompatImageView imgCloseView = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseView == null) {
        break missingId;
      }

      id = ResourceIds.Id.ll_content_bg_view;
      ShapeLinearLayout llContentBgView = ViewBindings.findChildViewById(rootView, id);
      if (llContentBgView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BaseUserAnonymousPromptPopBinding((LinearLayout) rootView, imgCloseView,
          llContentBgView);
    }
    // With img_close_view present but ll_content_bg_view absent, the message ends with
    // ll_content_bg_view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
