/*
 * Binds one inflated layout (ResourceIds.LayoutIds.itemMessageGroupChatPlaza) whose root is a
 * CardView and which has a single required image child. inflate creates the tree and passes the
 * root to bind. bind looks up the image, builds the binding, and throws NullPointerException with
 * the missing id's resource name if the image is absent.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ItemMessageGroupChatPlazaBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;
    /**
     * Filled from the view with id ResourceIds.ViewIds.plazaImage, not an id named iconImage.
     */
    @NonNull public final androidx.appcompat.widget.AppCompatImageView iconImage;

    @NonNull
    public static ItemMessageGroupChatPlazaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageGroupChatPlazaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.LayoutIds.itemMessageGroupChatPlaza, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemMessageGroupChatPlazaBinding(@NonNull CardView rootCard,
            @NonNull androidx.appcompat.widget.AppCompatImageView iconImage) {
        this.rootCard = rootCard;
        this.iconImage = iconImage;
    }

    @NonNull
    public static ItemMessageGroupChatPlazaBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here always means plazaImage was not found under rootView.
        missingId:
        {
            id = ResourceIds.ViewIds.plazaImage;
            androidx.appcompat.widget.AppCompatImageView iconImage =
                    ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CardView, otherwise ClassCastException
            // is thrown.
            return new ItemMessageGroupChatPlazaBinding((CardView) rootView, iconImage);
        }
        // getResourceName turns the int id into its package:type/entry form for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootCard;
    }
}
