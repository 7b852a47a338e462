/*
 * Binds module_mesg_view_character_counter: a LinearLayout root with an EditText and two
 * AppCompatTextViews. inflate builds the tree and passes its root to bind. bind resolves the three
 * ids in order, returning the binding or throwing with the name of the first missing id.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ModuleMesgViewCharacterCounterBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   /**
    * Plain EditText type, so the layout may use any EditText subclass at input_editor.
    */
   @NonNull
   public final EditText inputEditor;

   @NonNull
   public final AppCompatTextView textCounter;

   @NonNull
   public final AppCompatTextView usernameTitle;

   public ModuleMesgViewCharacterCounterBinding(@NonNull LinearLayout rootView,
       @NonNull EditText inputEditor, @NonNull AppCompatTextView textCounter,
       @NonNull AppCompatTextView usernameTitle) {
     this.rootView = rootView;
     this.inputEditor = inputEditor;
     this.textCounter = textCounter;
     this.usernameTitle = usernameTitle;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ModuleMesgViewCharacterCounterBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ModuleMesgViewCharacterCounterBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // parent only supplies LayoutParams; addView attaches the root when attachToParent is true,
     // which then needs a non-null parent.
     View root = inflater.inflate(ResourceIds.LayoutIds.module_mesg_view_character_counter, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ModuleMesgViewCharacterCounterBinding bind(@NonNull View rootView) {
     // Breaks out with the id of the first child view that is missing.
     int id;
     // Example: if text_counter is missing, input_editor is found, id becomes text_counter, and
     // the null check breaks out, so username_title is never looked up.
     missingId: {
       id = ResourceIds.ViewIds.input_editor;
       EditText inputEditor = ViewBindings.findChildViewById(rootView, id);
       if (inputEditor == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.text_counter;
       AppCompatTextView textCounter = ViewBindings.findChildViewById(rootView, id);
       if (textCounter == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.username_title;
       AppCompatTextView usernameTitle = ViewBindings.findChildViewById(rootView, id);
       if (usernameTitle == null) {
         break missingId;
       }

       // The cast requires a LinearLayout root; another type throws ClassCastException here.
       return new ModuleMesgViewCharacterCounterBinding((LinearLayout) rootView, inputEditor,
           textCounter, usernameTitle);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
