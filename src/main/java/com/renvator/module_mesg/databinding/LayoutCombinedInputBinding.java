/*
 * Binds layout_combined_input: a LinearLayout root with an image, a nested LinearLayout, an editor
 * and a text view. inflate passes the inflated root to bind. bind fetches the children by id, uses
 * the root itself as ScrollInputField, and throws with the name of the first id it cannot find.
 */
package com.renvator.module_mesg.databinding;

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

import app.resources2.ResourceIds;

public final class LayoutCombinedInputBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   /**
    * Found under the id icon_image; LayoutReferenceMessageBinding looks up the same id for its
    * cancelTagIcon.
    */
   @NonNull
   public final ImageView inputIcon;

   /**
    * 顶层布局
    */
   @NonNull
   public final LinearLayout ScrollInputField;

   @NonNull
   public final LinearLayout ScrollInputLayout;

   @NonNull
   public final EditText scrollInputEditor;

   /**
    * Found under the id title_text rather than an id named after the field.
    */
   @NonNull
   public final TextView scrollInputTitle;

   public LayoutCombinedInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView inputIcon,
       @NonNull LinearLayout ScrollInputField, @NonNull LinearLayout ScrollInputLayout,
       @NonNull EditText scrollInputEditor, @NonNull TextView scrollInputTitle) {
     this.rootView = rootView;
     this.inputIcon = inputIcon;
     this.ScrollInputField = ScrollInputField;
     this.ScrollInputLayout = ScrollInputLayout;
     this.scrollInputEditor = scrollInputEditor;
     this.scrollInputTitle = scrollInputTitle;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutCombinedInputBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutCombinedInputBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // parent only supplies LayoutParams here. Attaching happens through addView, and only when
     // attachToParent is true, which then needs a non-null parent.
     View root = inflater.inflate(ResourceIds.LayoutIds.layout_combined_input, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutCombinedInputBinding bind(@NonNull View rootView) {
     // Breaks out with the id of the first child view that is missing.
     int id;
     missingId: {
       // icon_image is checked before the root is cast. A layout missing it therefore reports the
       // missing id, not a cast failure.
       id = ResourceIds.ViewIds.icon_image;
       ImageView inputIcon = ViewBindings.findChildViewById(rootView, id);
       if (inputIcon == null) {
         break missingId;
       }

       // ScrollInputField needs no lookup: it is the same object as rootView, so both fields refer
       // to one view.
       LinearLayout ScrollInputField = (LinearLayout) rootView;

       id = ResourceIds.ViewIds.scroll_input_layout;
       LinearLayout ScrollInputLayout = ViewBindings.findChildViewById(rootView, id);
       if (ScrollInputLayout == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.scroll_input_editor;
       EditText scrollInputEditor = ViewBindings.findChildViewById(rootView, id);
       if (scrollInputEditor == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.title_text;
       TextView scrollInputTitle = ViewBindings.findChildViewById(rootView, id);
       if (scrollInputTitle == null) {
         break missingId;
       }

       return new LayoutCombinedInputBinding((LinearLayout) rootView, inputIcon, ScrollInputField,
           ScrollInputLayout, scrollInputEditor, scrollInputTitle);
     }
     // Reached only through a break, with id set to the lookup that returned null.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
