/*
 * Binds the post card layout to typed fields so a list item can reach its cover, avatar,
 * thumbnail, title, expandable body and time views without repeated lookups. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or pass an
 * already inflated root to bind directly. bind resolves each child by resource id in a fixed
 * order. It either returns a fully populated instance or throws, naming the first id it could not
 * find. Every field is final and set once in the constructor.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.renvator.module_common.widget.expandable.ExpandableTextView;

public final class ItemChatPostCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ShapeableImageView thumbnailImage;

    /**
     * contentLayout is not a separate child: bind assigns it the root view itself, so it and
     * rootView refer to the same LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ExpandableTextView contentText;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Stores the views it is given and checks nothing, so a caller building it directly must pass
     * views from one inflated tree.
     */
    public ItemChatPostCardBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView coverImage, @NonNull ShapeableImageView avatarImage,
            @NonNull ShapeableImageView thumbnailImage, @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText, @NonNull ExpandableTextView contentText,
            @NonNull AppCompatTextView timeText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.thumbnailImage = thumbnailImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatPostCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatPostCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive layout params from the
        // parent while leaving the root detached. Attaching is done on the next line instead, so
        // when attachToParent is true the parent must be non-null or addView fails.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_post_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatPostCardBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below.
        int id;
        missingId: {
            // id is reassigned before each lookup so that, on a break, it still holds the id that
            // failed; for example, if avatar_image is absent, the message names avatar_image even
            // though cover_image was found.
            id = ResourceIds.ViewIds.cover_image;
            AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.avatar_image;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.thumbnail_image;
            ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            // This is a cast, not a lookup. A root that is not a LinearLayout throws
            // ClassCastException here instead of the missing-view exception.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = ResourceIds.ViewIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.content_text;
            ExpandableTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.time_text;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new ItemChatPostCardBinding((LinearLayout) rootView, coverImage, avatarImage,
                    thumbnailImage, contentLayout, titleText, contentText, timeText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
