/*
 * Gives typed fields for the views of the SMS login form and builds them from a root view that is
 * already inflated. bind looks up each child by an id taken from ResourceIds.ViewIds. It stops at
 * the first one absent and throws an exception naming that id. When all eight are found, it hands
 * them with the root to the private constructor. Nothing here inflates the layout, so the host
 * must inflate or include it and pass its root in.
 */
package com.talvirel.module_login.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.edit.SpecialInputEditText;

import resource.ids.ResourceIds;

/** Binding of the SMS login form (login_sms), included in the phone login screen. */
public final class LoginSmsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout countryCodeView;

  @NonNull
  public final TextView areaText;

  /**
   * The layout must declare a SpecialInputEditText for this id, since bind assigns the lookup to
   * that type and any other widget fails the cast.
   */
  @NonNull
  public final SpecialInputEditText etPhone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView btnLogin;

  /**
   * Private, so bind is the only way in, and bind passes only views it has found to be non-null.
   */
  private LoginSmsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout countryCodeView,
      @NonNull TextView areaText, @NonNull SpecialInputEditText etPhone, @NonNull ImageView ivClear,
      @NonNull LinearLayout codeLayout, @NonNull EditText etCode, @NonNull TextView sendCodeText,
      @NonNull TextView btnLogin) {
    this.rootView = rootView;
    this.countryCodeView = countryCodeView;
    this.areaText = areaText;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.codeLayout = codeLayout;
    this.etCode = etCode;
    this.sendCodeText = sendCodeText;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSmsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found and
    // the message below names it.
    int id;
    // A labeled block: any break skips the return and lands on the single throw, so all eight
    // lookups share one error path.
    missingId: {
      // These ids come from ResourceIds.ViewIds rather than R, so they must match the ids that
      // login_sms declares.
      id = ResourceIds.ViewIds.countryCodeView;
      LinearLayout countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.areaText;
      TextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.etPhone;
      SpecialInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.sendCodeText;
      TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      return new LoginSmsBinding((LinearLayout) rootView, countryCodeView, areaText, etPhone,
          ivClear, codeLayout, etCode, sendCodeText, btnLogin);
    }
    // getResourceName gives the full package:type/entry name, so a layout without etCode, for
    // example, yields a message ending in that id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
