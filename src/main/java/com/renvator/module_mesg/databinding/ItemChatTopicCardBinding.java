/*
 * Binds the topic card layout to typed fields: a cover image and title and summary text under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind resolves the
 * three children by id in order and returns a populated binding or throws naming the first id it
 * could not find. The contentLayout field is the root itself, not a separate child.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ItemChatTopicCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView coverImage;

    /**
     * Same object as rootView; bind casts the root into this field rather than looking it up.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView summaryText;

    public ItemChatTopicCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView coverImage, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView summaryText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatTopicCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatTopicCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only; a true attachToParent adds the root below and
        // so needs a non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_topic_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatTopicCardBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below.
        int id;
        missingId: {
            // Order is topic_cover_image, topic_title_text, topic_summary_text. id is set before
            // each lookup so a break leaves the failing id in it.
            id = ResourceIds.ViewIds.topic_cover_image;
            AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, before the
            // text lookups run.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ResourceIds.ViewIds.topic_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.topic_summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            return new ItemChatTopicCardBinding((ConstraintLayout) rootView, coverImage,
                    contentLayout, titleText, summaryText);
        }
        // Converts the failing id into its resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
