/*
 * Inflates or wraps an activity-card item and holds its image and two text views, with the
 * ConstraintLayout root doubling as the container field. bind looks up only the image and the two
 * texts by id, in that order. It throws a NullPointerException naming the first missing one, and
 * it reuses the root for the container instead of searching for it.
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

import res.R;

public final class ItemChatActivityCardBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView secondText;

    public ItemChatActivityCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout containerLayout,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static ItemChatActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatActivityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params to the inflater; attaching happens through
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_activity_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatActivityCardBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a failed check leaves it at the id that was
        // missing; a missing activity_card_second_text, for example, makes the message name that
        // id.
        int id = R.id.activity_card_image;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // The root view also serves as the container layout.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;
            id = R.id.activity_card_first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = R.id.activity_card_second_text;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    // The same root object is passed twice, so rootLayout and containerLayout
                    // refer to one view, and a change made through either field affects that same
                    // layout.
                    return new ItemChatActivityCardBinding(containerLayout, imageView,
                            containerLayout, firstText, secondText);
                }
            }
        }
        // Only the first missing child is reported, because the nested checks stop at the first
        // null result.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
