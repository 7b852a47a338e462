/*
 * Binds the password login screen: agreement checkbox, toolbar, two icon images, the phone row, an
 * included password layout and the forgot-password text. inflate creates the view and passes the
 * root to bind. bind checks seven children in a fixed order, binds the included layout through
 * LoginPasswordBinding, and reuses the root as passwordLayout. It throws with the first missing
 * id's name, or returns the completed binding.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;

import resource.ids.ResourceIds;

public final class ActivityPasswordLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final ImageView clearPhoneImage;

  @NonNull
  public final ImageView showPasswordImage;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * A nested binding whose views are those of the included password layout.
   */
  @NonNull
  public final LoginPasswordBinding passwordBinding;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView forgotPasswordText;

  public ActivityPasswordLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agreementCheckBox, @NonNull CommonToolBar toolbar,
      @NonNull ImageView clearPhoneImage, @NonNull ImageView showPasswordImage,
      @NonNull LinearLayout phoneLayout, @NonNull LoginPasswordBinding passwordBinding,
      @NonNull LinearLayout passwordLayout, @NonNull TextView forgotPasswordText) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.toolbar = toolbar;
    this.clearPhoneImage = clearPhoneImage;
    this.showPasswordImage = showPasswordImage;
    this.phoneLayout = phoneLayout;
    this.passwordBinding = passwordBinding;
    this.passwordLayout = passwordLayout;
    this.forgotPasswordText = forgotPasswordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is manual, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.activityPasswordLogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break always names the view that was not found. For
    // example, if the phone layout is missing, the lookups after it never run.
    missingId: {
      id = ResourceIds.ViewIds.agreementCheckBox;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.commonToolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.clearPhoneImage;
      ImageView clearPhoneImage = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.showPasswordImage;
      ImageView showPasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.loginPassword;
      // Looked up as a plain View because its binding class takes over from here.
      View passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }
      // Binds the included layout's children. A failure inside that call comes from
      // LoginPasswordBinding, not from this method's missing-id path.
      LoginPasswordBinding binding_passwordBinding = LoginPasswordBinding.bind(passwordView);

      // passwordLayout is the root itself, the same object as rootView, so this step never reports
      // a missing view.
      LinearLayout passwordLayout = (LinearLayout) rootView;

      // Reassigning id here keeps a missing forgot-password text from being reported under the
      // included layout's id.
      id = ResourceIds.ViewIds.forgotPasswordText;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout. Both rootView and passwordLayout receive
      // that same object.
      return new ActivityPasswordLoginBinding((LinearLayout) rootView, agreementCheckBox, toolbar,
          clearPhoneImage, showPasswordImage, phoneLayout, binding_passwordBinding, passwordLayout,
          forgotPasswordText);
    }
    // Resolves the id of the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
