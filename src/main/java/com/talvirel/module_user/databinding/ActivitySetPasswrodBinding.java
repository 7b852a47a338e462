/*
 * Binds the set-password screen, exposing the two password inputs, their eye and clear icons,
 * their rows, a rule text, the toolbar and the shared button include. inflate builds the tree from
 * AppResources.Layout.activity_set_passwrod and hands it to bind, which looks up each required
 * child by ID and throws for the first one missing. The root view is exposed twice, as rootView
 * and as formLayout.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivitySetPasswrodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonBtnViewBinding commonButton;

  /**
   * Filled from the view with ID passwordToolBar, not toolBar, so the layout must keep that ID.
   */
  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final AppCompatEditText newPasswordEdit;

  @NonNull
  public final AppCompatEditText confirmPasswordEdit;

  @NonNull
  public final ImageView newEyeIcon;

  @NonNull
  public final ImageView confirmEyeIcon;

  @NonNull
  public final ImageView clearNewIcon;

  @NonNull
  public final ImageView clearConfirmIcon;

  @NonNull
  public final LinearLayout newPasswordRow;

  @NonNull
  public final LinearLayout confirmPasswordRow;

  /**
   * Refers to the same LinearLayout object as rootView; bind assigns the root here instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextView ruleText;

  public ActivitySetPasswrodBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding commonButton, @NonNull CommonToolBar toolBar,
      @NonNull AppCompatEditText newPasswordEdit, @NonNull AppCompatEditText confirmPasswordEdit,
      @NonNull ImageView newEyeIcon, @NonNull ImageView confirmEyeIcon,
      @NonNull ImageView clearNewIcon, @NonNull ImageView clearConfirmIcon,
      @NonNull LinearLayout newPasswordRow, @NonNull LinearLayout confirmPasswordRow,
      @NonNull LinearLayout formLayout, @NonNull TextView ruleText) {
    this.rootView = rootView;
    this.commonButton = commonButton;
    this.toolBar = toolBar;
    this.newPasswordEdit = newPasswordEdit;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.newEyeIcon = newEyeIcon;
    this.confirmEyeIcon = confirmEyeIcon;
    this.clearNewIcon = clearNewIcon;
    this.clearConfirmIcon = clearConfirmIcon;
    this.newPasswordRow = newPasswordRow;
    this.confirmPasswordRow = confirmPasswordRow;
    this.formLayout = formLayout;
    this.ruleText = ruleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswrodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswrodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.activity_set_passwrod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswrodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break exits with the ID that was not found. Lookups run in
    // field order: with both newEyeIcon and ruleText missing, the message names newEyeIcon.
    missingId: {
      id = AppResources.Id.commonButton;
      View commonButton = ViewBindings.findChildViewById(rootView, id);
      if (commonButton == null) {
        break missingId;
      }
      // The raw include view is replaced by its own binding, which is what the commonButton field
      // holds.
      CommonBtnViewBinding binding_commonButton = CommonBtnViewBinding.bind(commonButton);

      id = AppResources.Id.passwordToolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.newPasswordEdit;
      AppCompatEditText newPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEdit == null) {
        break missingId;
      }

      id = AppResources.Id.confirmPasswordEdit;
      AppCompatEditText confirmPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEdit == null) {
        break missingId;
      }

      id = AppResources.Id.newEyeIcon;
      ImageView newEyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (newEyeIcon == null) {
        break missingId;
      }

      id = AppResources.Id.confirmEyeIcon;
      ImageView confirmEyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmEyeIcon == null) {
        break missingId;
      }

      id = AppResources.Id.clearNewIcon;
      ImageView clearNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearNewIcon == null) {
        break missingId;
      }

      id = AppResources.Id.clearConfirmIcon;
      ImageView clearConfirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearConfirmIcon == null) {
        break missingId;
      }

      id = AppResources.Id.newPasswordRow;
      LinearLayout newPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordRow == null) {
        break missingId;
      }

      id = AppResources.Id.confirmPasswordRow;
      LinearLayout confirmPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordRow == null) {
        break missingId;
      }

      // No lookup or null check is needed because formLayout is the root itself. If the root is
      // not a LinearLayout, this cast throws ClassCastException before ruleText is checked.
      LinearLayout formLayout = (LinearLayout) rootView;

      id = AppResources.Id.ruleText;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      return new ActivitySetPasswrodBinding((LinearLayout) rootView, binding_commonButton, toolBar,
          newPasswordEdit, confirmPasswordEdit, newEyeIcon, confirmEyeIcon, clearNewIcon,
          clearConfirmIcon, newPasswordRow, confirmPasswordRow, formLayout, ruleText);
    }
    // The message comes from the resource name, so a missing toolbar is reported as
    // passwordToolBar, which differs from the field name toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
