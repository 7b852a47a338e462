/*
 * Ties the group member display header layout to its LinearLayout root and one header text view.
 * inflate creates the layout, and bind finds the text by id, throwing a NullPointerException named
 * after the id if it is absent.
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

public final class ItemGroupMemberDisplayHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public static ItemGroupMemberDisplayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupMemberDisplayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent but not attached, so the layout root is returned and gets
        // layout params from the parent.
        final View root = inflater.inflate(ResourceIds.LayoutIds.item_group_member_display_header, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attaching is requested.
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemGroupMemberDisplayHeaderBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatTextView headerText
    ) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupMemberDisplayHeaderBinding bind(@NonNull View rootView) {
        // A single lookup means viewId is set once and can be final.
        final int viewId;
        viewId = ResourceIds.ViewIds.member_display_header_text;
        final AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, viewId);
        if (headerText == null) {
            return missingId(rootView, viewId);
        }
        // Only a found headerText gets here. The root is then cast to LinearLayout, and any other
        // root class throws ClassCastException.
        return new ItemGroupMemberDisplayHeaderBinding((LinearLayout) rootView, headerText);
    }

    @NonNull
    private static ItemGroupMemberDisplayHeaderBinding missingId(@NonNull View rootView, int viewId) {
        final String resourceName = rootView.getResources().getResourceName(viewId);
        // Always throws, so bind never returns a binding with a null headerText.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
