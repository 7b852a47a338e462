/*
 * Ties the group list row layout to a join button, a rounded avatar and three text views under a
 * LinearLayout root. inflate creates the views, and bind looks up each child in field order, then
 * passes them to the constructor. The first missing id throws a NullPointerException naming it.
 * The member-count and description texts are found by the ids group_text_primary and
 * group_text_secondary, which ItemGroupChatBinding uses for its name and last-message texts.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.RadiusImageView;

public final class ItemGroupListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A plain android.widget.Button, so the layout must declare a Button, or a subclass of it,
     * under group_join_button.
     */
    @NonNull
    public final Button joinButton;

    @NonNull
    public final RadiusImageView groupAvatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView memberCountText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params while inflate still returns the row's own root, which
        // bind then casts.
        final View root = inflater.inflate(ResourceIds.LayoutIds.item_group_list, parent, false);
        if (attachToParent) {
            // Used only when attachToParent is true; a null parent at that point fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemGroupListBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button joinButton,
        @NonNull RadiusImageView groupAvatar,
        @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView memberCountText,
        @NonNull AppCompatTextView descriptionText
    ) {
        this.rootView = rootView;
        this.joinButton = joinButton;
        this.groupAvatar = groupAvatar;
        this.nameText = nameText;
        this.memberCountText = memberCountText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupListBinding bind(@NonNull View rootView) {
        // Holds the id being searched so a failed lookup reports the right view.
        int viewId;
        viewId = ResourceIds.ViewIds.group_join_button;
        final Button joinButton = ViewBindings.findChildViewById(rootView, viewId);
        if (joinButton == null) {
            return missingId(rootView, viewId);
        }
        final RadiusImageView groupAvatar = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.group_list_avatar));
        if (groupAvatar == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.group_list_name_text));
        if (nameText == null) {
            return missingId(rootView, viewId);
        }
        // Same id as ItemGroupChatBinding's nameText. Here the view found under this root is
        // stored as memberCountText, so the meaning of the id depends on which layout was
        // inflated.
        final AppCompatTextView memberCountText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.group_text_primary));
        if (memberCountText == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.group_text_secondary));
        if (descriptionText == null) {
            return missingId(rootView, viewId);
        }
        // Constructor arguments follow the field order. The root cast to LinearLayout runs last,
        // after all five children were found.
        return new ItemGroupListBinding((LinearLayout) rootView, joinButton, groupAvatar, nameText, memberCountText, descriptionText);
    }

    @NonNull
    private static ItemGroupListBinding missingId(@NonNull View rootView, int viewId) {
        final String resourceName = rootView.getResources().getResourceName(viewId);
        // Turns the id into a resource name such as one ending in group_join_button and always
        // throws.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
