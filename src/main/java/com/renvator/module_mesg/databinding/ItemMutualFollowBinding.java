/*
 * Binds one inflated layout (ResourceIds.LayoutIds.itemMutualFollow) to its LinearLayout root and
 * three required children: an icon, an avatar and a name text. inflate creates the tree and passes
 * the root to bind. bind looks up the three children in order, failing on the first one that is
 * absent, and then calls the constructor, which only stores them.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.RadiusImageView;

public final class ItemMutualFollowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull public final RadiusImageView avatarImage;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView nameText;

    @NonNull
    public static ItemMutualFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMutualFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.LayoutIds.itemMutualFollow, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here, so callers
        // must supply a parent in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemMutualFollowBinding(@NonNull LinearLayout rootLayout,
            @NonNull androidx.appcompat.widget.AppCompatImageView iconImage,
            @NonNull RadiusImageView avatarImage,
            @NonNull androidx.appcompat.widget.AppCompatTextView nameText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @NonNull
    public static ItemMutualFollowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The icon is filled from ResourceIds.ViewIds.mutualIcon, not from an id named
            // iconImage.
            id = ResourceIds.ViewIds.mutualIcon;
            androidx.appcompat.widget.AppCompatImageView iconImage =
                    ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Uses the shared ResourceIds.ViewIds.avatarImage id. The lookup is limited to views
            // under rootView, so other layouts using the same id do not interfere.
            id = ResourceIds.ViewIds.avatarImage;
            RadiusImageView avatarImage =
                    ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The name text comes from ResourceIds.ViewIds.mutualNameText, not from an id named
            // nameText.
            id = ResourceIds.ViewIds.mutualNameText;
            androidx.appcompat.widget.AppCompatTextView nameText =
                    ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // This is reached only when all three lookups succeed. The root is cast, so it must be
            // a LinearLayout.
            return new ItemMutualFollowBinding((LinearLayout) rootView, iconImage, avatarImage, nameText);
        }
        // After a break, id holds the first missing id in the order icon, avatar, name. Its
        // package:type/entry name is placed in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
