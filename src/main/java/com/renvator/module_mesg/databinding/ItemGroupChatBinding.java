/*
 * Ties the group chat row layout to a rounded avatar and two text views under a LinearLayout root.
 * inflate creates the views, and bind finds the avatar, the name text and the last-message text in
 * that order, then hands them to the constructor. Lookup stops at the first missing id with a
 * NullPointerException naming it. The two text views are found by the ids group_text_primary and
 * group_text_secondary.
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

public final class ItemGroupChatBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadiusImageView groupAvatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView lastMessageText;

    @NonNull
    public static ItemGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root parent-based layout params and
        // keeps inflate returning the layout root, which bind expects.
        final View root = inflater.inflate(ResourceIds.LayoutIds.item_group_chat, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemGroupChatBinding(
        @NonNull LinearLayout rootView,
        @NonNull RadiusImageView groupAvatar,
        @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView lastMessageText
    ) {
        this.rootView = rootView;
        this.groupAvatar = groupAvatar;
        this.nameText = nameText;
        this.lastMessageText = lastMessageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupChatBinding bind(@NonNull View rootView) {
        // Reused for each lookup so missingId can name whichever view was not found.
        int viewId;
        viewId = ResourceIds.ViewIds.group_chat_avatar;
        final RadiusImageView groupAvatar = ViewBindings.findChildViewById(rootView, viewId);
        if (groupAvatar == null) {
            return missingId(rootView, viewId);
        }
        // group_text_primary and group_text_secondary are also looked up by ItemGroupListBinding,
        // for different fields. Each search stays inside its own root, so the same id points to
        // different views in each layout.
        final AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.group_text_primary));
        if (nameText == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatTextView lastMessageText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.group_text_secondary));
        if (lastMessageText == null) {
            return missingId(rootView, viewId);
        }
        // The cast to LinearLayout runs only after all three children are found, so a wrong root
        // type surfaces as ClassCastException.
        return new ItemGroupChatBinding((LinearLayout) rootView, groupAvatar, nameText, lastMessageText);
    }

    @NonNull
    private static ItemGroupChatBinding missingId(@NonNull View rootView, int viewId) {
        final String resourceName = rootView.getResources().getResourceName(viewId);
        // Builds the message from the resource name, for example ending in group_text_secondary
        // when the last-message view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
