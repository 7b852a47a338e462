/*
 * Binds module_mesg_item_group_category, a LinearLayout root with one AppCompatTextView. Because
 * there is only one lookup, bind checks it directly instead of using a labeled block. It throws
 * with the id's resource name when the view is absent.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ModuleMesgItemGroupCategoryBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final AppCompatTextView categoryTitle;

   public ModuleMesgItemGroupCategoryBinding(@NonNull LinearLayout rootView,
       @NonNull AppCompatTextView categoryTitle) {
     this.rootView = rootView;
     this.categoryTitle = categoryTitle;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ModuleMesgItemGroupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ModuleMesgItemGroupCategoryBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // parent only supplies LayoutParams; addView attaches the root when attachToParent is true.
     View root = inflater.inflate(ResourceIds.LayoutIds.module_mesg_item_group_category, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ModuleMesgItemGroupCategoryBinding bind(@NonNull View rootView) {
     // findChildViewById returns null when category_title is not found under rootView. The check
     // turns that into an exception naming the id.
     int id = ResourceIds.ViewIds.category_title;
     AppCompatTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
     if (categoryTitle == null) {
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }

     // The cast requires the layout's root to be a LinearLayout.
     return new ModuleMesgItemGroupCategoryBinding((LinearLayout) rootView, categoryTitle);
   }
 }
