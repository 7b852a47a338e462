/*
 * View binding for the create-group-chat layout. inflate builds the layout and hands its root to
 * bind, which looks up twelve children by id in a fixed order. The binding is built only when all
 * of them are found; otherwise the thrown exception names the first one that is not. The root
 * itself is cast to LinearLayout for rootLayout.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mesgres.ResourceIds;

import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.edit.NameInputView;

/**
 * The fields are final and set only by the constructor, so a binding keeps pointing at the views
 * it was built from.
 */
public final class ActivityCreateGroupChatBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatButton createButton;

  /**
   * Looked up by its own id, separately from nameInput, so both must exist in the layout.
   */
  @NonNull
  public final EditText groupNameEdit;

  @NonNull
  public final NameInputView nameInput;

  @NonNull
  public final AppCompatImageView avatarPicker;

  @NonNull
  public final RelativeLayout switchRow;

  /**
   * Looked up separately from switchRow; bind does not check that the switch sits inside the row.
   */
  @NonNull
  public final SwitchCompat publicSwitch;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatTextView descLabel;

  @NonNull
  public final AppCompatTextView privacyLabel;

  @NonNull
  public final AppCompatTextView hintLabel;

  public ActivityCreateGroupChatBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatButton createButton, @NonNull EditText groupNameEdit,
      @NonNull NameInputView nameInput, @NonNull AppCompatImageView avatarPicker,
      @NonNull RelativeLayout switchRow, @NonNull SwitchCompat publicSwitch,
      @NonNull CommonToolBar toolBar, @NonNull AppCompatTextView titleLabel,
      @NonNull AppCompatTextView nameLabel, @NonNull AppCompatTextView descLabel,
      @NonNull AppCompatTextView privacyLabel, @NonNull AppCompatTextView hintLabel) {
    this.rootLayout = rootLayout;
    this.createButton = createButton;
    this.groupNameEdit = groupNameEdit;
    this.nameInput = nameInput;
    this.avatarPicker = avatarPicker;
    this.switchRow = switchRow;
    this.publicSwitch = publicSwitch;
    this.toolBar = toolBar;
    this.titleLabel = titleLabel;
    this.nameLabel = nameLabel;
    this.descLabel = descLabel;
    this.privacyLabel = privacyLabel;
    this.hintLabel = hintLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, cast to LinearLayout.
    return rootLayout;
  }

  @NonNull
  public static ActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root rather than the parent, which
    // is what bind expects; the parent then only shapes the layout params.
    @NonNull View root = inflater.inflate(ResourceIds.LayoutIds.activity_create_group_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because attaching is done by hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupChatBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    // Any break skips past the return to the error code after the block.
    missingId: {
      id = ResourceIds.ViewIds.create_button;
      // The order of these lookups decides which view is reported when several are absent: the
      // first one in this order is named.
      AppCompatButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.group_name_edit;
      EditText groupNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupNameEdit == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.name_input;
      NameInputView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.avatar_picker;
      AppCompatImageView avatarPicker = ViewBindings.findChildViewById(rootView, id);
      if (avatarPicker == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.switch_row;
      RelativeLayout switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.public_switch;
      SwitchCompat publicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publicSwitch == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title_label;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.name_label;
      AppCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.desc_label;
      AppCompatTextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.privacy_label;
      AppCompatTextView privacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyLabel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.hint_label;
      AppCompatTextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded; a root that is not a LinearLayout
      // fails at this cast.
      return new ActivityCreateGroupChatBinding((LinearLayout) rootView, createButton, groupNameEdit,
          nameInput, avatarPicker, switchRow, publicSwitch, toolBar, titleLabel, nameLabel,
          descLabel, privacyLabel, hintLabel);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
