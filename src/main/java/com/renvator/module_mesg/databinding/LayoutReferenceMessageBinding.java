/*
 * Binds layout_reference_message: a LinearLayout root with an image and two text views. inflate
 * passes the inflated root to bind. bind resolves the children by id, returns the binding when all
 * are found, and otherwise throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class LayoutReferenceMessageBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   /**
    * Comes from icon_image, the same id LayoutCombinedInputBinding uses. Each binding searches
    * only under its own root, so it finds its own layout's view.
    */
   @NonNull
   public final ImageView cancelTagIcon;

   /**
    * Read from title_text; the field name is not tied to that id.
    */
   @NonNull
   public final TextView referenceSender;

   @NonNull
   public final TextView referencePreview;

   public LayoutReferenceMessageBinding(@NonNull LinearLayout rootView,
       @NonNull ImageView cancelTagIcon, @NonNull TextView referenceSender,
       @NonNull TextView referencePreview) {
     this.rootView = rootView;
     this.cancelTagIcon = cancelTagIcon;
     this.referenceSender = referenceSender;
     this.referencePreview = referencePreview;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutReferenceMessageBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutReferenceMessageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // parent only supplies LayoutParams; addView attaches the root when attachToParent is true.
     View root = inflater.inflate(ResourceIds.LayoutIds.layout_reference_message, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutReferenceMessageBinding bind(@NonNull View rootView) {
     // Breaks out with the id of the first child view that is missing.
     int id;
     missingId: {
       id = ResourceIds.ViewIds.icon_image;
       ImageView cancelTagIcon = ViewBindings.findChildViewById(rootView, id);
       if (cancelTagIcon == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.title_text;
       TextView referenceSender = ViewBindings.findChildViewById(rootView, id);
       if (referenceSender == null) {
         break missingId;
       }

       id = ResourceIds.ViewIds.reference_preview;
       TextView referencePreview = ViewBindings.findChildViewById(rootView, id);
       if (referencePreview == null) {
         break missingId;
       }

       // Requires a LinearLayout root; another type throws ClassCastException after the three
       // lookups succeed.
       return new LayoutReferenceMessageBinding((LinearLayout) rootView, cancelTagIcon,
           referenceSender, referencePreview);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
