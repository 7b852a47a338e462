/*
 * Binds the chat notification item: a LinearLayout root with two TextViews from
 * item_chat_notification. inflate builds that tree, and bind looks up message_text and then
 * message_date, throwing on the first one missing, so a returned instance holds both.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ItemChatNotificationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView messageDate;

    @NonNull
    public static ItemChatNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params; attaching happens next so the item root is
        // returned.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_notification, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatNotificationBinding bind(@NonNull View rootView) {
        int id;
        // If message_text is absent, id is message_text and message_date is never looked up.
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.ViewIds.message_text);
        if (messageText == null) {
            id = ResourceIds.ViewIds.message_text;
        } else {
            TextView messageDate = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.ViewIds.message_date);
            if (messageDate == null) {
                id = ResourceIds.ViewIds.message_date;
            } else {
                // A root that is not a LinearLayout makes this cast throw ClassCastException.
                return new ItemChatNotificationBinding((LinearLayout) rootView, messageText, messageDate);
            }
        }
        // Names the missing view by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the given views unchecked; bind is the path that ensures both were found.
     */
    public ItemChatNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
            @NonNull TextView messageDate) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.messageDate = messageDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
