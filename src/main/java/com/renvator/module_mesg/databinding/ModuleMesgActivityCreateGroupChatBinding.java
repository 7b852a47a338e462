/*
 * Binds module_mesg_activity_create_group_chat: a LinearLayout root holding a CommonToolBar, an
 * AppCompatButton, and the ten ids that LayoutGroupInfoFormBinding binds, here under other field
 * names. bind looks up twelve children by id, uses the root itself as groupSettingsLayout, and
 * throws with the name of the first missing id. inflate builds the tree and delegates to bind;
 * callers then read the public final fields.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.CommonToolBar;

public final class ModuleMesgActivityCreateGroupChatBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final AppCompatButton confirmChatButton;

   /**
    * Found under group_info_editor.
    */
   @NonNull
   public final EditText groupNameEditor;

   /**
    * Found under group_info_input.
    */
   @NonNull
   public final AppCompatEditText groupProfileEditor;

   /**
    * Found under group_info_more_icon.
    */
   @NonNull
   public final AppCompatImageView groupProfileImage;

   /**
    * Found under group_info_navigation_button.
    */
   @NonNull
   public final RelativeLayout groupSettingsButton;

   /**
    * Not looked up: bind assigns the root view itself, so this field and rootView hold the same
    * object.
    */
   @NonNull
   public final LinearLayout groupSettingsLayout;

   /**
    * Found under group_info_switcher.
    */
   @NonNull
   public final SwitchCompat invitationSwitcher;

   /**
    * Found under message_header. The layout must declare CommonToolBar, or a subclass of it, at
    * that id for the assignment in bind to succeed.
    */
   @NonNull
   public final CommonToolBar messageHeader;

   /**
    * Found under group_info_title. The next four text views map in order to group_input_title,
    * info_input_hint, info_navigation_text and info_switcher_title.
    */
   @NonNull
   public final AppCompatTextView profileInputHint;

   @NonNull
   public final AppCompatTextView profileInputSubtitle;

   @NonNull
   public final AppCompatTextView profileSettingsHint;

   @NonNull
   public final AppCompatTextView profileSettingsMore;

   @NonNull
   public final AppCompatTextView profileSwitcherLabel;

   public ModuleMesgActivityCreateGroupChatBinding(@NonNull LinearLayout rootView,
       @NonNull AppCompatButton confirmChatButton, @NonNull EditText groupNameEditor,
       @NonNull AppCompatEditText groupProfileEditor, @NonNull AppCompatImageView groupProfileImage,
       @NonNull RelativeLayout groupSettingsButton, @NonNull LinearLayout groupSettingsLayout,
       @NonNull SwitchCompat invitationSwitcher, @NonNull CommonToolBar messageHeader,
       @NonNull AppCompatTextView profileInputHint, @NonNull AppCompatTextView profileInputSubtitle,
       @NonNull AppCompatTextView profileSettingsHint,
       @NonNull AppCompatTextView profileSettingsMore,
       @NonNull AppCompatTextView profileSwitcherLabel) {
     this.rootView = rootView;
     this.confirmChatButton = confirmChatButton;
     this.groupNameEditor = groupNameEditor;
     this.groupProfileEditor = groupProfileEditor;
     this.groupProfileImage = groupProfileImage;
     this.groupSettingsButton = groupSettingsButton;
     this.groupSettingsLayout = groupSettingsLayout;
     this.invitationSwitcher = invitationSwitcher;
     this.messageHeader = messageHeader;
     this.profileInputHint = profileInputHint;
     this.profileInputSubtitle = profileInputSubtitle;
     this.profileSettingsHint = profileSettingsHint;
     this.profileSettingsMore = profileSettingsMore;
     this.profileSwitcherLabel = profileSwitcherLabel;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ModuleMesgActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ModuleMesgActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot stays false; parent gives only LayoutParams, and addView attaches the root
     // when attachToParent is true.
     View root = inflater.inflate(ResourceIds.LayoutIds.module_mesg_activity_create_group_chat, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ModuleMesgActivityCreateGroupChatBinding bind(@NonNull View rootView) {
     // Breaks out with the id of the first child view that is missing.
     int id;
     // Example: if message_header is missing, the first five lookups, the root cast and the switch
     // lookup all succeed. id then becomes message_header, the null check breaks out, and the five
     // text-view ids are never checked.
     missingId: {
       id = ResourceIds.ViewIds.confirm_chat_button;
       AppCompatButton confirmChatButton = ViewBindings.findChildViewById(rootView, id);
       if (confirmChatButton == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_info_editor;
       EditText groupNameEditor = ViewBindings.findChildViewById(rootView, id);
       if (groupNameEditor == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_info_input;
       AppCompatEditText groupProfileEditor = ViewBindings.findChildViewById(rootView, id);
       if (groupProfileEditor == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_info_more_icon;
       AppCompatImageView groupProfileImage = ViewBindings.findChildViewById(rootView, id);
       if (groupProfileImage == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_info_navigation_button;
       RelativeLayout groupSettingsButton = ViewBindings.findChildViewById(rootView, id);
       if (groupSettingsButton == null) {
         break missingId;
       }

       // The cast sits between the navigation button and switch lookups. A root that is not a
       // LinearLayout therefore throws ClassCastException after five views are found and before
       // the rest are checked.
       LinearLayout groupSettingsLayout = (LinearLayout) rootView;

       id = ResourceIds.ViewIds.group_info_switcher;
       SwitchCompat invitationSwitcher = ViewBindings.findChildViewById(rootView, id);
       if (invitationSwitcher == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.message_header;
       CommonToolBar messageHeader = ViewBindings.findChildViewById(rootView, id);
       if (messageHeader == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_info_title;
       AppCompatTextView profileInputHint = ViewBindings.findChildViewById(rootView, id);
       if (profileInputHint == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_input_title;
       AppCompatTextView profileInputSubtitle = ViewBindings.findChildViewById(rootView, id);
       if (profileInputSubtitle == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.info_input_hint;
       AppCompatTextView profileSettingsHint = ViewBindings.findChildViewById(rootView, id);
       if (profileSettingsHint == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.info_navigation_text;
       AppCompatTextView profileSettingsMore = ViewBindings.findChildViewById(rootView, id);
       if (profileSettingsMore == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.info_switcher_title;
       AppCompatTextView profileSwitcherLabel = ViewBindings.findChildViewById(rootView, id);
       if (profileSwitcherLabel == null) {
         break missingId;
       }

       // groupSettingsLayout is passed twice, as rootView and as groupSettingsLayout, because both
       // are the cast root.
       return new ModuleMesgActivityCreateGroupChatBinding(groupSettingsLayout,
           confirmChatButton, groupNameEditor, groupProfileEditor, groupProfileImage,
           groupSettingsButton, groupSettingsLayout, invitationSwitcher, messageHeader,
           profileInputHint, profileInputSubtitle, profileSettingsHint, profileSettingsMore,
           profileSwitcherLabel);
     }
     // Converts the stored numeric id into a readable package:id/entry name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
