/*
 * Binds the real-name authentication result screen, whose root is a RelativeLayout holding the
 * included button block and a toolbar. inflate creates the view tree, and bind finds both
 * children, wraps the button view in its nested binding and returns the result. A missing id ends
 * binding with a NullPointerException that names it.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityRealNameAuthResultBinding implements ViewBinding {
  /**
   * Unlike most screens here, the root is typed as RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonBtnViewBinding commonButtons;

  @NonNull
  public final CommonToolBar toolBar;

  public ActivityRealNameAuthResultBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonBtnViewBinding commonButtons, @NonNull CommonToolBar toolBar) {
    this.rootView = rootView;
    this.commonButtons = commonButtons;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that bind always gets the layout root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.activity_real_name_auth_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.Id.common_buttons;
      View commonButtons = ViewBindings.findChildViewById(rootView, id);
      if (commonButtons == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar check, so it runs even if the toolbar then turns
      // out to be missing.
      CommonBtnViewBinding binding_commonButtons = CommonBtnViewBinding.bind(commonButtons);

      id = AppResources.Id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new ActivityRealNameAuthResultBinding((RelativeLayout) rootView, binding_commonButtons,
          toolBar);
    }
    // id still holds whichever lookup failed, so the message names common_buttons or tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
