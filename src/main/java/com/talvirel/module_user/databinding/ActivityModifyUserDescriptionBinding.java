/*
 * Binds the description-editing layout, holding the edit field, two text views and a nested
 * binding for the shared edit-title header. Either inflate overload creates the tree and passes it
 * to bind, which looks up the four ids in order. bind returns an instance only when all four
 * resolve; otherwise it throws with the name of the first one missing.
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

public final class ActivityModifyUserDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only editable view in this binding; bind looks it up as an EditText.
   */
  @NonNull
  public final EditText descriptionEdit;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final UserEditTitleLayoutBinding editTitleLayout;

  public ActivityModifyUserDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText descriptionEdit, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull UserEditTitleLayoutBinding editTitleLayout) {
    this.rootView = rootView;
    this.descriptionEdit = descriptionEdit;
    this.firstText = firstText;
    this.secondText = secondText;
    this.editTitleLayout = editTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyUserDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, when given, only shapes the layout params, and the
    // add happens below.
    View root = inflater.inflate(AppResources.Layout.activity_modify_user_description, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // Example: if description_edit and description_first_text resolve but description_second_text
    // is missing, the break leaves id on the second-text id. The header is then never looked up,
    // and the message names description_second_text.
    missingId: {
      id = AppResources.Id.description_edit;
      EditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = AppResources.Id.description_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.Id.description_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.Id.edit_title_layout;
      View editTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTitleLayout == null) {
        break missingId;
      }
      // The nested bind runs after the three direct views are found, so its failures surface only
      // once those views exist.
      UserEditTitleLayoutBinding binding_editTitleLayout = UserEditTitleLayoutBinding.bind(editTitleLayout);

      // The cast to LinearLayout comes after every lookup, so a root of another type fails here
      // with a ClassCastException.
      return new ActivityModifyUserDescriptionBinding((LinearLayout) rootView, descriptionEdit,
          firstText, secondText, binding_editTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
