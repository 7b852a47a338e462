/*
 * Binds the phone identity verification layout to typed fields: inflate creates the view tree, and
 * bind looks up its eight required children plus the root. The included button block is wrapped in
 * its own binding instead of being kept as a plain View. When all lookups succeed, bind passes the
 * references to the constructor, which stores them in final fields. If any lookup fails, bind
 * throws a NullPointerException that names the id, and no binding is returned.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityPhoneIdentityVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This holds the binding of the included button layout, so callers reach its buttons through
   * this object rather than through a View.
   */
  @NonNull
  public final CommonBtnViewBinding commonButtons;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ActivityPhoneIdentityVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding commonButtons, @NonNull CommonToolBar toolBar,
      @NonNull EditText phoneInput, @NonNull LinearLayout contentLayout,
      @NonNull TextView phoneLabel, @NonNull TextView hintText, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.commonButtons = commonButtons;
    this.toolBar = toolBar;
    this.phoneInput = phoneInput;
    this.contentLayout = contentLayout;
    this.phoneLabel = phoneLabel;
    this.hintText = hintText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind sees the layout root itself; the optional addView
    // afterwards dereferences parent, which must then be non-null.
    View root = inflater.inflate(AppResources.Layout2.activity_phone_identity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneIdentityVerificationBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control leaves the block with id still holding that lookup's resource
    // id, which the code after the block turns into the error message.
    missingId: {
      id = AppResources.Id.common_buttons;
      View commonButtons = ViewBindings.findChildViewById(rootView, id);
      if (commonButtons == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, before any of the later views
      // are checked.
      CommonBtnViewBinding binding_commonButtons = CommonBtnViewBinding.bind(commonButtons);

      id = AppResources.Id.verification_tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = AppResources.Id.phone_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = AppResources.Id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout here; a layout whose root has another type fails with
      // ClassCastException after every child lookup has passed.
      return new ActivityPhoneIdentityVerificationBinding((LinearLayout) rootView,
          binding_commonButtons, toolBar, phoneInput, contentLayout, phoneLabel, hintText,
          titleText, subtitleText);
    }
    // For example, if phone_label is absent, id equals phone_label at the break, and the message
    // names it; hint_text and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
