/*
 * Binds a chat list row with a FrameLayout root. Inflating item_chat_list or receiving an existing
 * root, bind searches six ids in fixed order and throws on the first one absent. A successful bind
 * yields non-null typed references to the avatar, icon and text views. Fields stay final and
 * unchanged, and getRoot returns the root that was bound.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.RadiusImageView;

public final class ItemChatListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Typed as RadiusImageView from the common widget package; the cast in bind requires that
     * class or a subclass at avatar_image.
     */
    @NonNull
    public final RadiusImageView avatarImage;

    @NonNull
    public final AppCompatImageView chatIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView summaryText;

    @NonNull
    public final TextView messageDate;

    /**
     * An AppCompatTextView found under badge_text; a plain TextView there would fail the cast.
     */
    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given for layout params but attachment is deferred, so the inflated root
        // is what bind receives.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_list, parent, false);
        // Calls addView on parent, so true must come with a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatListBinding bind(@NonNull View rootView) {
        int id;
        // Each miss stores its id and ends the chain. For example, if avatar_image, chat_icon and
        // title_text exist but summary_text does not, id is summary_text and message_date and
        // badge_text are never searched.
        RadiusImageView avatarImage = (RadiusImageView) ViewBindings.findChildViewById(rootView,
                ResourceIds.ViewIds.avatar_image);
        if (avatarImage == null) {
            id = ResourceIds.ViewIds.avatar_image;
        } else {
            AppCompatImageView chatIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                    ResourceIds.ViewIds.chat_icon);
            if (chatIcon == null) {
                id = ResourceIds.ViewIds.chat_icon;
            } else {
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.ViewIds.title_text);
                if (titleText == null) {
                    id = ResourceIds.ViewIds.title_text;
                } else {
                    AppCompatTextView summaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                            ResourceIds.ViewIds.summary_text);
                    if (summaryText == null) {
                        id = ResourceIds.ViewIds.summary_text;
                    } else {
                        TextView messageDate = (TextView) ViewBindings.findChildViewById(rootView,
                                ResourceIds.ViewIds.message_date);
                        if (messageDate == null) {
                            id = ResourceIds.ViewIds.message_date;
                        } else {
                            AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                    ResourceIds.ViewIds.badge_text);
                            if (badgeText == null) {
                                id = ResourceIds.ViewIds.badge_text;
                            } else {
                                // Only reached with all six views found; the root cast throws
                                // ClassCastException if the top view is not a FrameLayout.
                                return new ItemChatListBinding((FrameLayout) rootView, avatarImage, chatIcon,
                                        titleText, summaryText, messageDate, badgeText);
                            }
                        }
                    }
                }
            }
        }
        // Reports the first missing id in lookup order by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Holds whatever views it is given without checks; bind is what guarantees they exist.
     */
    public ItemChatListBinding(@NonNull FrameLayout rootView, @NonNull RadiusImageView avatarImage,
            @NonNull AppCompatImageView chatIcon, @NonNull TextView titleText,
            @NonNull AppCompatTextView summaryText, @NonNull TextView messageDate,
            @NonNull AppCompatTextView badgeText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.chatIcon = chatIcon;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.messageDate = messageDate;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
