/*
 * Gives an activity typed references to the views of the password verification layout, so it needs
 * no lookups of its own. Either inflate overload builds the tree from the layout resource and
 * passes its root to bind. bind finds each required child by id, wraps the included button block
 * in its own binding, and hands everything to the constructor. All fields are final and set once,
 * so each reference belongs to the one tree it was bound from.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityPasswordVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a nested binding, not a View; bind builds it by calling CommonBtnViewBinding.bind on
   * the view found under common_buttons.
   */
  @NonNull
  public final CommonBtnViewBinding commonButtons;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView visibilityIcon;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This is the same object as rootView; bind fills it by casting the root rather than by an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ActivityPasswordVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding commonButtons, @NonNull CommonToolBar toolBar,
      @NonNull EditText passwordInput, @NonNull ImageView clearIcon,
      @NonNull ImageView visibilityIcon, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout rootContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.commonButtons = commonButtons;
    this.toolBar = toolBar;
    this.passwordInput = passwordInput;
    this.clearIcon = clearIcon;
    this.visibilityIcon = visibilityIcon;
    this.contentLayout = contentLayout;
    this.rootContainer = rootContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply, but attachment is done by addView below
    // instead, so bind always receives the layout's own root rather than the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.activity_password_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id naming
    // the first required view not found, in the order listed here.
    missingId: {
      id = AppResources.Id.common_buttons;
      View commonButtons = ViewBindings.findChildViewById(rootView, id);
      if (commonButtons == null) {
        break missingId;
      }
      // The included layout is bound before the toolbar is checked, so its own bind runs even when
      // a later lookup fails.
      CommonBtnViewBinding binding_commonButtons = CommonBtnViewBinding.bind(commonButtons);

      id = AppResources.Id.verification_tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = AppResources.Id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = AppResources.Id.visibility_icon;
      ImageView visibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (visibilityIcon == null) {
        break missingId;
      }

      id = AppResources.Id.password_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout; the
      // constructor call below casts the same object again.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = AppResources.Id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ActivityPasswordVerificationBinding((LinearLayout) rootView, binding_commonButtons,
          toolBar, passwordInput, clearIcon, visibilityIcon, contentLayout, rootContainer,
          titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // the layout lacks; for example, a layout without clear_icon stops here after four successful
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
