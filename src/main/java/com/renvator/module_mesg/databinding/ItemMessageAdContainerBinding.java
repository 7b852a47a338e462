/*
 * Wraps one inflated layout (ResourceIds.LayoutIds.itemMessageAdContainer) whose root is a
 * LinearLayout. Unlike the other bindings here, it has no child fields: inflate creates the view,
 * and bind only checks for null and casts it. getRoot hands back that same LinearLayout.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.ResourceIds;

public final class ItemMessageAdContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public static ItemMessageAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageAdContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.LayoutIds.itemMessageAdContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemMessageAdContainerBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ItemMessageAdContainerBinding bind(@NonNull View rootView) {
        // The explicit null check makes a null argument fail fast with the message "rootView". No
        // child views are looked up, so this is the only failure besides a bad cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ItemMessageAdContainerBinding((LinearLayout) rootView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
