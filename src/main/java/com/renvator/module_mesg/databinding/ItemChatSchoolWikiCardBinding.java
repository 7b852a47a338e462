/*
 * Binds the wiki card layout to typed fields: an icon image and title and summary text under a
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind. bind resolves
 * the three children by id, in order, and returns a populated instance or throws naming the first
 * missing id. contentLayout is not found separately; it is the root itself.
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

public final class ItemChatSchoolWikiCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Refers to the same ConstraintLayout as rootView, because bind casts the root into this slot.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView summaryText;

    public ItemChatSchoolWikiCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView summaryText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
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
    public static ItemChatSchoolWikiCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no container-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatSchoolWikiCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment happens below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_school_wiki_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatSchoolWikiCardBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below.
        int id;
        missingId: {
            // Order is icon_image, wiki_title_text, summary_text. Since id is set before each
            // lookup, a break leaves it naming the view that was missing.
            id = ResourceIds.ViewIds.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // A root of any other type throws ClassCastException here rather than the missing-view
            // exception.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ResourceIds.ViewIds.wiki_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            return new ItemChatSchoolWikiCardBinding((ConstraintLayout) rootView, iconImage,
                    contentLayout, titleText, summaryText);
        }
        // Only a failed lookup reaches this point; the resource name gives a readable id in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
