/*
 * Ties the group category item layout to its root LinearLayout and one title text view. inflate
 * creates the layout and passes its root to bind, which finds the title by id and builds the
 * binding. If the title is missing, bind throws a NullPointerException naming the id.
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

public final class ItemGroupCategoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView categoryTitle;

    @NonNull
    public static ItemGroupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens afterwards through
        // addView, so bind always gets the layout root.
        final View root = inflater.inflate(ResourceIds.LayoutIds.item_group_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemGroupCategoryBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatTextView categoryTitle
    ) {
        this.rootView = rootView;
        this.categoryTitle = categoryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupCategoryBinding bind(@NonNull View rootView) {
        // With a single lookup, viewId is assigned exactly once, so it can be final.
        final int viewId;
        viewId = ResourceIds.ViewIds.group_category_title;
        final AppCompatTextView categoryTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (categoryTitle == null) {
            return missingId(rootView, viewId);
        }
        // The root is cast to LinearLayout after the title is found. A different root type throws
        // ClassCastException instead of a missing-view error.
        return new ItemGroupCategoryBinding((LinearLayout) rootView, categoryTitle);
    }

    @NonNull
    private static ItemGroupCategoryBinding missingId(@NonNull View rootView, int viewId) {
        final String resourceName = rootView.getResources().getResourceName(viewId);
        // Throws instead of returning, so a null categoryTitle never reaches the constructor.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
