/*
 * Binds the text message row to typed fields: a bubble layout, a rounded avatar, the message text
 * and a time text, all under a LinearLayout root. inflate produces the view tree and passes its
 * root to bind. bind resolves each child by id in a fixed order and either constructs the binding
 * or throws with the name of the first id that is absent. Here the bubble layout is its own child
 * found by id, not the root reused.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemChatTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by the bubble_layout id, so unlike the card bindings this is a distinct
     * ConstraintLayout inside the root, not an alias of it.
     */
    @NonNull
    public final ConstraintLayout bubbleLayout;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView timeText;

    public ItemChatTextBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout bubbleLayout, @NonNull RoundedImageView avatarImage,
            @NonNull TextView messageText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.bubbleLayout = bubbleLayout;
        this.avatarImage = avatarImage;
        this.messageText = messageText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done manually after inflation; a true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatTextBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below.
        int id;
        missingId: {
            // Checked in order: bubble_layout, chat_avatar_image, message_text, chat_time_text. On
            // a break, id names the first of these that is missing.
            id = ResourceIds.ViewIds.bubble_layout;
            ConstraintLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.chat_avatar_image;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.chat_time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups succeed; another root type
            // throws ClassCastException here.
            return new ItemChatTextBinding((LinearLayout) rootView, bubbleLayout, avatarImage,
                    messageText, timeText);
        }
        // Reached only after a break, with id still holding the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
