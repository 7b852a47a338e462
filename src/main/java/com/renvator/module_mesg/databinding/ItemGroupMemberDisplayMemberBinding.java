/*
 * Ties the group member display item layout to a rounded avatar and a name text under a
 * LinearLayout root. inflate builds the view tree and passes the root to bind, which finds
 * member_display_avatar and then member_display_name_text before calling the constructor. The
 * first missing id stops bind with a NullPointerException naming it. These ids differ from those
 * in ItemGroupMemberBinding, so its bind cannot be used with this layout.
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

import com.renvator.module_common.widget.RadiusImageView;

public final class ItemGroupMemberDisplayMemberBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadiusImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public static ItemGroupMemberDisplayMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupMemberDisplayMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the item root, and the parent still
        // supplies its layout params.
        final View root = inflater.inflate(ResourceIds.LayoutIds.item_group_member_display_member, parent, false);
        if (attachToParent) {
            // Attaches by hand only when asked. parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemGroupMemberDisplayMemberBinding(
        @NonNull LinearLayout rootView,
        @NonNull RadiusImageView avatarImage,
        @NonNull AppCompatTextView nameText
    ) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupMemberDisplayMemberBinding bind(@NonNull View rootView) {
        // Updated before each search so missingId names the view that failed, for example
        // member_display_name_text when only the avatar was found.
        int viewId;
        viewId = ResourceIds.ViewIds.member_display_avatar;
        final RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, viewId);
        if (avatarImage == null) {
            return missingId(rootView, viewId);
        }
        // The assignment inside the argument happens before the search, so the id passed to
        // missingId below is the name text's.
        final AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.member_display_name_text));
        if (nameText == null) {
            return missingId(rootView, viewId);
        }
        // Both children are non-null here. The root cast to LinearLayout is the final check before
        // the fields are stored.
        return new ItemGroupMemberDisplayMemberBinding((LinearLayout) rootView, avatarImage, nameText);
    }

    @NonNull
    private static ItemGroupMemberDisplayMemberBinding missingId(@NonNull View rootView, int viewId) {
        final String resourceName = rootView.getResources().getResourceName(viewId);
        // Reports the missing view by resource name and ends bind. The declared return type is
        // never produced.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
