/*
 * Binds the sound message row to typed fields: a player container, a play icon, duration text and
 * a divider under a LinearLayout root. inflate creates the layout and passes its root to bind.
 * bind finds the four children by id, in order, and returns a populated binding or throws naming
 * the first id not found. All references are final and set once.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ItemChatSoundBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView durationText;

    /**
     * Typed as plain View, so any view carrying the divider id satisfies the lookup regardless of
     * its class.
     */
    @NonNull
    public final View divider;

    /**
     * Assigns the given views unchecked; only bind verifies they exist.
     */
    public ItemChatSoundBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout playerContainer, @NonNull ImageView playIcon,
            @NonNull TextView durationText, @NonNull View divider) {
        this.rootView = rootView;
        this.playerContainer = playerContainer;
        this.playIcon = playIcon;
        this.durationText = durationText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatSoundBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params only. When attachToParent is true, addView
        // below runs on it, so it must not be null.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatSoundBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below.
        int id;
        missingId: {
            // Lookup order is player_container, play_icon, duration_text, divider. id always holds
            // the latest one tried, which is the missing one after a break.
            id = ResourceIds.ViewIds.player_container;
            FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after every child was found, so a wrong root type
            // surfaces as ClassCastException here.
            return new ItemChatSoundBinding((LinearLayout) rootView, playerContainer, playIcon,
                    durationText, divider);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
