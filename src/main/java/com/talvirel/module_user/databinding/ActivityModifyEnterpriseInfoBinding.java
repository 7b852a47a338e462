/*
 * Binds a layout with a LinearLayout root to typed fields for two text inputs, two labels and an
 * included title section, which is exposed as a nested binding. inflate creates the view tree and
 * passes its root to bind. bind resolves the ids in a fixed order and either builds the object or
 * throws with the resource name of the first id it cannot find.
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

import app.res.AppResources;

public final class ActivityModifyEnterpriseInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the EditText view, not its text, so reading getText() at any time gives what the input
   * contains at that moment.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText industryInput;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final UserEditTitleLayoutBinding titleLayout;

  /**
   * Stores views already resolved by bind. The two EditTexts and the two TextViews are adjacent
   * same-type pairs, so swapping either pair still compiles.
   */
  public ActivityModifyEnterpriseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText nameInput, @NonNull EditText industryInput, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull UserEditTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.industryInput = industryInput;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root. parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(AppResources.Layout2.activity_modify_enterprise_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyEnterpriseInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Stops at the first null in this order. For example, with both label_two and title_layout
    // absent, only label_two is named in the exception.
    missingId: {
      id = AppResources.Id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = AppResources.Id.industry_input;
      EditText industryInput = ViewBindings.findChildViewById(rootView, id);
      if (industryInput == null) {
        break missingId;
      }

      id = AppResources.Id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = AppResources.Id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = AppResources.Id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is built from the include's root view as soon as it is found. This is
      // the last step before construction.
      UserEditTitleLayoutBinding binding_titleLayout = UserEditTitleLayoutBinding.bind(titleLayout);

      // The cast runs after all lookups. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityModifyEnterpriseInfoBinding((LinearLayout) rootView, nameInput,
          industryInput, labelOne, labelTwo, binding_titleLayout);
    }
    // Reached only through a break, so id is the lookup that returned null and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
