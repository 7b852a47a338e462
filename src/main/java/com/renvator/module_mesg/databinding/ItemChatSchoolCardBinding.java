/*
 * Binds the school card layout to typed fields: a badge, a rounded cover image, and title,
 * subtitle, date and count text, all under a LinearLayout root. inflate builds the view tree and
 * hands its root to bind. bind looks up the six children by id in order and constructs the binding
 * only when all of them are present; otherwise it throws with the name of the first absent id.
 * Instances only hold final references, exposed through the fields and getRoot.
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

import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemChatSchoolCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeTextView badgeText;

    @NonNull
    public final RoundedImageView coverImage;

    /**
     * This is the same object as rootView: bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    /**
     * Assigns the arguments as given with no null checks; bind is the path that guarantees each
     * one was found.
     */
    public ItemChatSchoolCardBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeTextView badgeText, @NonNull RoundedImageView coverImage,
            @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView dateText,
            @NonNull TextView countText) {
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatSchoolCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without layout params supplied by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatSchoolCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always deferred to the check below, so bind receives the same root whether
        // or not it was attached. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_school_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatSchoolCardBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below.
        int id;
        missingId: {
            // Lookups run as badge_text, school_cover_image, school_title_text, subtitle_text,
            // date_text, count_text. On a break, id holds the first one that returned null.
            id = ResourceIds.ViewIds.badge_text;
            ShapeTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.school_cover_image;
            RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // The root cast sits between the image and text lookups, so a root that is not a
            // LinearLayout fails here with ClassCastException before the text views are checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = ResourceIds.ViewIds.school_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            return new ItemChatSchoolCardBinding((LinearLayout) rootView, badgeText, coverImage,
                    contentLayout, titleText, subtitleText, dateText, countText);
        }
        // Converts the failing numeric id into its resource name so the exception message
        // identifies the view to restore in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
