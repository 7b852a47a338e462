/*
 * Binds ten child views of layout_group_info_form under a LinearLayout root: two editors, an
 * image, a RelativeLayout, a switch and five text views. inflate creates the tree and delegates to
 * bind. bind looks up the ids in a fixed order and constructs the binding only when every lookup
 * succeeds; otherwise it throws with the name of the first missing id.
 * ModuleMesgActivityCreateGroupChatBinding looks up these same ten ids under different field
 * names.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class LayoutGroupInfoFormBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   /**
    * Typed as plain EditText, while groupInfoInput is an AppCompatEditText. The view class in the
    * layout must be the field's type or a subclass of it; otherwise the assignment in bind throws
    * ClassCastException.
    */
   @NonNull
   public final EditText groupInfoEditor;

   @NonNull
   public final AppCompatEditText groupInfoInput;

   @NonNull
   public final AppCompatImageView groupInfoMoreIcon;

   @NonNull
   public final RelativeLayout groupInfoNavigationButton;

   /**
    * The layout must declare SwitchCompat or a subclass of it at group_info_switcher, for the same
    * casting reason.
    */
   @NonNull
   public final SwitchCompat groupInfoSwitcher;

   @NonNull
   public final AppCompatTextView groupInfoTitle;

   @NonNull
   public final AppCompatTextView groupInputTitle;

   @NonNull
   public final AppCompatTextView infoInputHint;

   @NonNull
   public final AppCompatTextView infoNavigationText;

   @NonNull
   public final AppCompatTextView infoSwitcherTitle;

   public LayoutGroupInfoFormBinding(@NonNull LinearLayout rootView,
       @NonNull EditText groupInfoEditor, @NonNull AppCompatEditText groupInfoInput,
       @NonNull AppCompatImageView groupInfoMoreIcon,
       @NonNull RelativeLayout groupInfoNavigationButton, @NonNull SwitchCompat groupInfoSwitcher,
       @NonNull AppCompatTextView groupInfoTitle, @NonNull AppCompatTextView groupInputTitle,
       @NonNull AppCompatTextView infoInputHint, @NonNull AppCompatTextView infoNavigationText,
       @NonNull AppCompatTextView infoSwitcherTitle) {
     this.rootView = rootView;
     this.groupInfoEditor = groupInfoEditor;
     this.groupInfoInput = groupInfoInput;
     this.groupInfoMoreIcon = groupInfoMoreIcon;
     this.groupInfoNavigationButton = groupInfoNavigationButton;
     this.groupInfoSwitcher = groupInfoSwitcher;
     this.groupInfoTitle = groupInfoTitle;
     this.groupInputTitle = groupInputTitle;
     this.infoInputHint = infoInputHint;
     this.infoNavigationText = infoNavigationText;
     this.infoSwitcherTitle = infoSwitcherTitle;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutGroupInfoFormBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutGroupInfoFormBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent with attachToRoot false gives the root LayoutParams from parent without
     // attaching it; addView does the attaching when attachToParent is true.
     View root = inflater.inflate(ResourceIds.LayoutIds.layout_group_info_form, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutGroupInfoFormBinding bind(@NonNull View rootView) {
     // Breaks out with the id of the first child view that is missing.
     int id;
     // Example: if info_input_hint is missing, the first seven lookups succeed, id is set to
     // info_input_hint, and findChildViewById returns null. The break then skips the constructor,
     // so the message names info_input_hint and the last two ids are never checked.
     missingId: {
       id = ResourceIds.ViewIds.group_info_editor;
       EditText groupInfoEditor = ViewBindings.findChildViewById(rootView, id);
       if (groupInfoEditor == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_info_input;
       AppCompatEditText groupInfoInput = ViewBindings.findChildViewById(rootView, id);
       if (groupInfoInput == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_info_more_icon;
       AppCompatImageView groupInfoMoreIcon = ViewBindings.findChildViewById(rootView, id);
       if (groupInfoMoreIcon == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_info_navigation_button;
       RelativeLayout groupInfoNavigationButton = ViewBindings.findChildViewById(rootView, id);
       if (groupInfoNavigationButton == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_info_switcher;
       SwitchCompat groupInfoSwitcher = ViewBindings.findChildViewById(rootView, id);
       if (groupInfoSwitcher == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_info_title;
       AppCompatTextView groupInfoTitle = ViewBindings.findChildViewById(rootView, id);
       if (groupInfoTitle == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.group_input_title;
       AppCompatTextView groupInputTitle = ViewBindings.findChildViewById(rootView, id);
       if (groupInputTitle == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.info_input_hint;
       AppCompatTextView infoInputHint = ViewBindings.findChildViewById(rootView, id);
       if (infoInputHint == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.info_navigation_text;
       AppCompatTextView infoNavigationText = ViewBindings.findChildViewById(rootView, id);
       if (infoNavigationText == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.info_switcher_title;
       AppCompatTextView infoSwitcherTitle = ViewBindings.findChildViewById(rootView, id);
       if (infoSwitcherTitle == null) {
         break missingId;
       }

       // The arguments are positional and must follow the constructor's parameter order. Five
       // parameters share the type AppCompatTextView, so a swap among them would still compile but
       // bind the wrong views.
       return new LayoutGroupInfoFormBinding((LinearLayout) rootView, groupInfoEditor, groupInfoInput, groupInfoMoreIcon, groupInfoNavigationButton, groupInfoSwitcher, groupInfoTitle, groupInputTitle, infoInputHint, infoNavigationText, infoSwitcherTitle);
     }
     // getResourceName gives a readable package:id/entry name for the exception text.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
