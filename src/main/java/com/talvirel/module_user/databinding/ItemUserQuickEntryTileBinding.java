/*
 * Binds the quick entry tile layout, a FrameLayout root with an overlay, an icon and a label, to
 * typed fields. inflate loads the layout and calls bind. bind looks up the overlay, the icon and
 * the label in that order, and throws a NullPointerException naming the first id it cannot find.
 * The overlay is kept as a plain View, so a view of any type with that id is accepted.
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

public final class ItemUserQuickEntryTileBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final View overlayView;
    @NonNull
    public final FrameLayout root;

    @NonNull
    public static ItemUserQuickEntryTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserQuickEntryTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for the root's layout params. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(AppResources.Layout2.item_user_quick_entry_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserQuickEntryTileBinding bind(@NonNull View rootView) {
        // No cast is applied to this lookup, unlike the icon and label below, so the overlay's
        // view type is never checked.
        int i = AppResources.Id.tile_overlay_view;
        View findChildViewById = ViewBindings.findChildViewById(rootView, i);
        if (findChildViewById != null) {
            i = AppResources.Id.tile_icon_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = AppResources.Id.tile_label_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    // The root is cast to FrameLayout, so a layout with another root type throws
                    // ClassCastException. The arguments follow the constructor's order: overlay,
                    // icon, label.
                    return new ItemUserQuickEntryTileBinding((FrameLayout) rootView, findChildViewById, imageView, textView);
                }
            }
        }
        // i still holds the id of the failed lookup. If the overlay exists but the icon does not,
        // the message names tile_icon_image.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public ItemUserQuickEntryTileBinding(@NonNull FrameLayout rootView, @NonNull View overlayView, @NonNull ImageView iconImage, @NonNull TextView labelText) {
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
