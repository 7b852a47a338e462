/*
 * Binds the prefilled result layout, which needs only two children: the included button block and
 * a toolbar. inflate builds the tree, and bind checks both ids in order, wraps the button view in
 * its nested binding and returns the result. It throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityPrefilledResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a binding for the included layout, not a View.
   */
  @NonNull
  public final CommonBtnViewBinding commonButtons;

  @NonNull
  public final CommonToolBar toolBar;

  public ActivityPrefilledResultBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding commonButtons, @NonNull CommonToolBar toolBar) {
    this.rootView = rootView;
    this.commonButtons = commonButtons;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrefilledResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrefilledResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so bind receives the layout root; attachToParent true with
    // a null parent is not allowed.
    View root = inflater.inflate(AppResources.Layout2.activity_prefilled_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrefilledResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This file's toolbar uses tool_bar rather than verification_tool_bar, so the layout must
      // define that exact id.
      id = AppResources.Id.common_buttons;
      View commonButtons = ViewBindings.findChildViewById(rootView, id);
      if (commonButtons == null) {
        break missingId;
      }
      CommonBtnViewBinding binding_commonButtons = CommonBtnViewBinding.bind(commonButtons);

      id = AppResources.Id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ActivityPrefilledResultBinding((LinearLayout) rootView, binding_commonButtons,
          toolBar);
    }
    // id still holds whichever of the two lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
