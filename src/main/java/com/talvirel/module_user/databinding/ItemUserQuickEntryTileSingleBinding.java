/*
 * Binds the single-tile quick entry layout to typed fields. It works like
 * ItemUserQuickEntryTileBinding, with the same three ids, lookup order and FrameLayout root, but
 * it inflates its own layout resource. bind finds the overlay, icon and label, and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class ItemUserQuickEntryTileSingleBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final View overlayView;
    @NonNull
    public final FrameLayout root;

    @NonNull
    public static ItemUserQuickEntryTileSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserQuickEntryTileSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root. Attaching happens only through addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.item_user_quick_entry_tile_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserQuickEntryTileSingleBinding bind(@NonNull View rootView) {
        // The overlay comes first and stays an untyped View. Because the ids match the other tile
        // binding, both layouts must declare all three for bind to succeed.
        int i = AppResources.Id.tile_overlay_view;
        View findChildViewById = ViewBindings.findChildViewById(rootView, i);
        if (findChildViewById != null) {
            i = AppResources.Id.tile_icon_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = AppResources.Id.tile_label_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    // A root that is not a FrameLayout makes this cast throw ClassCastException.
                    return new ItemUserQuickEntryTileSingleBinding((FrameLayout) rootView, findChildViewById, imageView, textView);
                }
            }
        }
        // Names the id held in i, which is the first of overlay, icon and label, in that order,
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public ItemUserQuickEntryTileSingleBinding(@NonNull FrameLayout rootView, @NonNull View overlayView, @NonNull ImageView iconImage, @NonNull TextView labelText) {
        this.root = rootView;
        this.overlayView = overlayView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
