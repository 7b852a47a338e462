/*
 * Holds typed references to the views of the edit user name layout: a special input field, three
 * labels, a nested binding for the included title layout and the LinearLayout root. Instances come
 * from inflate, which creates the layout and calls bind, or from bind on an existing root. bind
 * checks the five required views in turn and throws on the first one not found, so no field of a
 * built instance is null.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.edit.SpecialInputEditText;

import app.res.AppResources;

public final class ActivityUserEditUserNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SpecialInputEditText nameInput;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Holds the nested binding made from the view found under the title layout id, rather than that
   * view itself.
   */
  @NonNull
  public final UserEditTitleLayoutBinding titleLayout;

  public ActivityUserEditUserNameBinding(@NonNull LinearLayout rootView,
      @NonNull SpecialInputEditText nameInput, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull UserEditTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserEditUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attach false, so the returned root gets no
    // parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEditUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.activity_user_edit_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserEditUserNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run name input, first label, second label, third label, then title layout. Each one
    // assigns id first, so after a break id names the first view that was not found.
    missingId: {
      id = AppResources.Id.name_input;
      SpecialInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = AppResources.Id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = AppResources.Id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = AppResources.Id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = AppResources.Id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      UserEditTitleLayoutBinding binding_titleLayout = UserEditTitleLayoutBinding.bind(titleLayout);

      // The root is cast rather than looked up, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityUserEditUserNameBinding((LinearLayout) rootView, nameInput, firstLabel,
          secondLabel, thirdLabel, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
