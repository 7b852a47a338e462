/*
 * Binds the single-image chat item, whose item_chat_image layout has a CardView root holding one
 * AppCompatImageView. inflate builds that tree, and bind wraps it, failing at once if the image is
 * absent.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ItemChatImageBinding implements ViewBinding {
    @NonNull public final CardView rootView;
    @NonNull public final AppCompatImageView chatImage;

    @NonNull public static ItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static ItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent supplies layout params only; attachment follows, so inflate returns the card
        // itself.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static ItemChatImageBinding bind(@NonNull View rootView) {
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                ResourceIds.ViewIds.chat_image);
        // With only one required child, the missing-view error is thrown inline here instead of
        // through a shared id variable.
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(
                    ResourceIds.ViewIds.chat_image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the top view is not a CardView.
        return new ItemChatImageBinding((CardView) rootView, image);
    }

    /**
     * The parameter named image is stored as chatImage.
     */
    public ItemChatImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.chatImage = image;
    }

    @Override @NonNull public CardView getRoot() {
        return rootView;
    }
}
