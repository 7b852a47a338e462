/*
 * Ties the web-card chat item layout to typed fields. inflate builds the view tree from the layout
 * resource, and bind finds the image and the two text views by id. The constructor then stores
 * them in public final fields for callers to fill. If a required child is missing, bind throws a
 * NullPointerException naming that resource, so no binding is built with a view left out. The root
 * is a ConstraintLayout that is stored twice, as rootView and as cardLayout, so both fields refer
 * to the same object.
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

public final class ItemChatWebCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public static ItemChatWebCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container until someone adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatWebCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the root gets layout params from the
        // parent but stays detached. Inflating with true would return the parent instead of the
        // layout root, which bind cannot use, so attaching is done by hand below.
        final View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_web_card, parent, false);
        if (attachToParent) {
            // When attachToParent is true the caller must pass a non-null parent; @Nullable only
            // holds for the false case.
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemChatWebCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView imageView,
        @NonNull ConstraintLayout cardLayout,
        @NonNull TextView contentText,
        @NonNull TextView timeText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.cardLayout = cardLayout;
        this.contentText = contentText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatWebCardBinding bind(@NonNull View rootView) {
        // viewId is set again before each lookup so that, on failure, missingId reports the id of
        // the view that was actually not found.
        int viewId;
        viewId = ResourceIds.ViewIds.web_card_image;
        // findChildViewById searches the views below rootView, and the declared type must match
        // the layout's view class, or the assignment fails with ClassCastException.
        final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, viewId);
        if (imageView == null) {
            return missingId(rootView, viewId);
        }
        // The root layout doubles as the card layout
        final ConstraintLayout cardLayout = (ConstraintLayout) rootView;
        viewId = ResourceIds.ViewIds.web_card_content;
        final TextView contentText = ViewBindings.findChildViewById(rootView, viewId);
        if (contentText == null) {
            return missingId(rootView, viewId);
        }
        viewId = ResourceIds.ViewIds.web_card_time;
        final TextView timeText = ViewBindings.findChildViewById(rootView, viewId);
        if (timeText == null) {
            return missingId(rootView, viewId);
        }
        // cardLayout goes into both the rootView and cardLayout parameters, so getRoot() and the
        // cardLayout field return the same ConstraintLayout.
        return new ItemChatWebCardBinding(cardLayout, imageView, cardLayout, contentText, timeText);
    }

    @NonNull
    private static ItemChatWebCardBinding missingId(@NonNull View rootView, int viewId) {
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // message names the missing view readably.
        final String resourceName = rootView.getResources().getResourceName(viewId);
        // Always throws. The binding return type only lets bind write return missingId(...) as the
        // end of each failed branch.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
