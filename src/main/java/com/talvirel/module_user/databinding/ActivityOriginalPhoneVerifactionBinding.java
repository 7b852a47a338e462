/*
 * Binds the original-phone-verification layout: a common button view, phone and code inputs, a
 * clear icon, their two containers, a shared toolbar and four text views. inflate builds the view
 * tree and hands its root to bind. bind first resolves the button_view include and wraps it in
 * CommonBtnViewBinding, then finds the remaining ids in field order. It throws with the name of
 * the first id it cannot find; otherwise it returns a binding whose twelve references all come
 * from the same inflated tree.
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
import com.renvator.module_common.widget.edit.SpecialInputEditText;

import app.res.AppResources;

public final class ActivityOriginalPhoneVerifactionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding, not a view: bind finds the view with id button_view and passes it to
   * CommonBtnViewBinding.bind before any other lookup.
   */
  @NonNull
  public final CommonBtnViewBinding buttonBinding;

  @NonNull
  public final EditText phoneEdit;

  /**
   * Typed as SpecialInputEditText from the common module, so the view under code_edit must be of
   * that class or a subclass.
   */
  @NonNull
  public final SpecialInputEditText codeEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final TextView submitText;

  /**
   * Takes the references exactly as given. Non-null fields are only guaranteed when the binding
   * comes from bind.
   */
  public ActivityOriginalPhoneVerifactionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding buttonBinding, @NonNull EditText phoneEdit,
      @NonNull SpecialInputEditText codeEdit, @NonNull ImageView clearIcon,
      @NonNull LinearLayout phoneLayout, @NonNull LinearLayout codeLayout,
      @NonNull CommonToolBar toolBar, @NonNull TextView hintText, @NonNull TextView tipText,
      @NonNull TextView getCodeText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.buttonBinding = buttonBinding;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.clearIcon = clearIcon;
    this.phoneLayout = phoneLayout;
    this.codeLayout = codeLayout;
    this.toolBar = toolBar;
    this.hintText = hintText;
    this.tipText = tipText;
    this.getCodeText = getCodeText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginalPhoneVerifactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalPhoneVerifactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for generating LayoutParams; attachToRoot false means inflate
    // returns the layout root. When attachToParent is true, the root is added manually below, and
    // that step needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.activity_original_phone_verifaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalPhoneVerifactionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first view not found under
    // rootView's children. For example, a missing clear_icon stops the search there, and
    // phone_layout onward is never checked.
    missingId: {
      id = AppResources.Id.button_view;
      View buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }
      // Runs right after button_view is found and before phone_edit is searched. Anything the
      // nested bind throws therefore surfaces ahead of a missing id later in this block.
      CommonBtnViewBinding binding_buttonBinding = CommonBtnViewBinding.bind(buttonView);

      id = AppResources.Id.phone_edit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = AppResources.Id.code_edit;
      SpecialInputEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = AppResources.Id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = AppResources.Id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = AppResources.Id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = AppResources.Id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = AppResources.Id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = AppResources.Id.get_code_text;
      TextView getCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getCodeText == null) {
        break missingId;
      }

      id = AppResources.Id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type raises ClassCastException even
      // when every child id resolves.
      return new ActivityOriginalPhoneVerifactionBinding((LinearLayout) rootView,
          binding_buttonBinding, phoneEdit, codeEdit, clearIcon, phoneLayout, codeLayout, toolBar,
          hintText, tipText, getCodeText, submitText);
    }
    // Only a break reaches this line. The id of the missing view is turned into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
