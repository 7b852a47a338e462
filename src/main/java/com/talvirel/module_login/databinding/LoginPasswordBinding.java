/*
 * Binds the password-login layout, a LinearLayout root with eleven required children: title,
 * password field, code input, clear and eye icons, password and code rows, forgot, register,
 * agreement and submit texts. inflate builds the tree and passes it to bind. bind looks the
 * children up in that fixed order, stops at the first absent one, and throws with its resource
 * name. Otherwise it passes all of them to the constructor, which sets every final field once.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.ResourceIds;

public final class LoginPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the passwordTitleText ID, not from an ID named titleText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * An AppCompatEditText, while codeInput is a plain EditText; the layout must declare compatible
   * types under these IDs.
   */
  @NonNull
  public final AppCompatEditText passwordEdit;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView eyeImage;

  /**
   * Both the password row and the code row are required, so bind fails if the layout omits either
   * of them.
   */
  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView submitText;

  public LoginPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatEditText passwordEdit, @NonNull EditText codeInput,
      @NonNull ImageView clearImage, @NonNull ImageView eyeImage,
      @NonNull LinearLayout passwordLayout, @NonNull LinearLayout codeLayout,
      @NonNull TextView forgotText, @NonNull TextView registerText, @NonNull TextView agreementText,
      @NonNull TextView submitText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.passwordEdit = passwordEdit;
    this.codeInput = codeInput;
    this.clearImage = clearImage;
    this.eyeImage = eyeImage;
    this.passwordLayout = passwordLayout;
    this.codeLayout = codeLayout;
    this.forgotText = forgotText;
    this.registerText = registerText;
    this.agreementText = agreementText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; when attachToParent is true, it is added
    // to the parent by hand, which must not be null.
    View root = inflater.inflate(ResourceIds.LayoutIds.loginPassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID into id before searching, so a null result breaks out with id
    // naming that view. For example, if clearImage is missing, passwordTitleText, passwordEdit and
    // codeInput were found first, and id holds ResourceIds.ViewIds.clearImage at the throw.
    missingId: {
      id = ResourceIds.ViewIds.passwordTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.passwordEdit;
      AppCompatEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.clearImage;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.eyeImage;
      ImageView eyeImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.forgotText;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.registerText;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.agreementText;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups, so a root of another type fails
      // with ClassCastException only once every child is found.
      return new LoginPasswordBinding((LinearLayout) rootView, titleText, passwordEdit, codeInput,
          clearImage, eyeImage, passwordLayout, codeLayout, forgotText, registerText, agreementText,
          submitText);
    }
    // getResourceName gives the failing ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
