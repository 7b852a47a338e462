/*
 * Binds the user card layout to typed fields: a badge, an avatar, and name, info and status text
 * under a LinearLayout root. Both inflate overloads produce the layout and hand its root to bind.
 * bind looks up five children by id in order, casts the root into contentLayout, and returns the
 * binding only if every lookup succeeds. Otherwise it throws with the resource name of the first
 * absent id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemChatUserCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeTextView badgeText;

    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * Aliases rootView: bind assigns the root itself here, so both fields refer to one
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView statusText;

    /**
     * Stores the given views without checks; bind is where their presence is verified.
     */
    public ItemChatUserCardBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeTextView badgeText, @NonNull ShapeableImageView avatarImage,
            @NonNull LinearLayout contentLayout, @NonNull TextView nameText,
            @NonNull TextView infoText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.infoText = infoText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root is left detached and without parent-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatUserCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still uses parent for layout params. The addView
        // below requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_user_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatUserCardBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below.
        int id;
        missingId: {
            // Lookups go badge_text, user_avatar_image, subtitle_text, info_text, status_text, and
            // id tracks the current one so a break reports it.
            id = ResourceIds.ViewIds.badge_text;
            ShapeTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.user_avatar_image;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // A root of another type fails here with ClassCastException, before any text view is
            // checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            // The nameText field is filled from the view with id subtitle_text, so a layout change
            // to that id affects this field.
            id = ResourceIds.ViewIds.subtitle_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            return new ItemChatUserCardBinding((LinearLayout) rootView, badgeText, avatarImage,
                    contentLayout, nameText, infoText, statusText);
        }
        // Reached only after a failed lookup; the numeric id is turned into a readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
