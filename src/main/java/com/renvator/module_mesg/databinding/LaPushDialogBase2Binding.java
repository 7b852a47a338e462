/*
 * Binds the views of the la_push_dialog_base2 layout: a LinearLayout root holding a ShapeTextView,
 * an AppCompatImageView, an ImageView, a LinearLayout, a ShapeLinearLayout and two text views.
 * Both inflate overloads create the view tree and pass its root to bind. bind looks up each child
 * by id in a fixed order, and either builds the binding or throws with the name of the first id it
 * cannot find. Callers then read the public final fields, which the constructor sets once.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Every field is non-null once bind returns, because bind throws before calling the constructor if
 * any lookup fails.
 */
public final class LaPushDialogBase2Binding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final ShapeTextView confirmButton;

   @NonNull
   public final AppCompatImageView dialogCloseButton;

   @NonNull
   public final ImageView dialogDetailIcon;

   @NonNull
   public final LinearLayout dialogDetailLayout;

   @NonNull
   public final ShapeLinearLayout dialogPrimaryLayout;

   @NonNull
   public final TextView dialogTitle;

   @NonNull
   public final TextView explanationText;

   /**
    * Stores the views as given without checking them; only bind confirms that each one exists
    * under rootView.
    */
   public LaPushDialogBase2Binding(@NonNull LinearLayout rootView, @NonNull ShapeTextView confirmButton,
       @NonNull AppCompatImageView dialogCloseButton, @NonNull ImageView dialogDetailIcon,
       @NonNull LinearLayout dialogDetailLayout, @NonNull ShapeLinearLayout dialogPrimaryLayout,
       @NonNull TextView dialogTitle, @NonNull TextView explanationText) {
     this.rootView = rootView;
     this.confirmButton = confirmButton;
     this.dialogCloseButton = dialogCloseButton;
     this.dialogDetailIcon = dialogDetailIcon;
     this.dialogDetailLayout = dialogDetailLayout;
     this.dialogPrimaryLayout = dialogPrimaryLayout;
     this.dialogTitle = dialogTitle;
     this.explanationText = explanationText;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LaPushDialogBase2Binding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LaPushDialogBase2Binding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is always false, even when attachToParent is true. parent only supplies the
     // root's LayoutParams, and addView then attaches the root explicitly, so a true
     // attachToParent needs a non-null parent.
     View root = inflater.inflate(ResourceIds.LayoutIds.la_push_dialog_base2, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LaPushDialogBase2Binding bind(@NonNull View rootView) {
     // Breaks out with the id of the first child view that is missing.
     int id;
     // Each step stores the id before looking it up, so a break leaves id holding the missing
     // view's id. For example, if dialog_detail_icon is absent, the first two lookups succeed, id
     // becomes dialog_detail_icon, and the block exits there.
     missingId: {
       id = ResourceIds.ViewIds.confirm_button;
       ShapeTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
       if (confirmButton == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.dialog_close_button;
       AppCompatImageView dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
       if (dialogCloseButton == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.dialog_detail_icon;
       ImageView dialogDetailIcon = ViewBindings.findChildViewById(rootView, id);
       if (dialogDetailIcon == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.dialog_detail_layout;
       LinearLayout dialogDetailLayout = ViewBindings.findChildViewById(rootView, id);
       if (dialogDetailLayout == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.dialog_primary_layout;
       ShapeLinearLayout dialogPrimaryLayout = ViewBindings.findChildViewById(rootView, id);
       if (dialogPrimaryLayout == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.dialog_title;
       TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
       if (dialogTitle == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.explanation_text;
       TextView explanationText = ViewBindings.findChildViewById(rootView, id);
       if (explanationText == null) {
         break missingId;
       }

       // The cast requires the layout's root to be a LinearLayout; any other root type throws
       // ClassCastException here.
       return new LaPushDialogBase2Binding((LinearLayout) rootView, confirmButton,
           dialogCloseButton, dialogDetailIcon, dialogDetailLayout, dialogPrimaryLayout,
           dialogTitle, explanationText);
     }
     // getResourceName turns the numeric id into a readable name of the form package:id/entry for
     // the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
