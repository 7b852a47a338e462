/*
 * Binds the region type item, a RelativeLayout with an arrow and two texts, to typed fields.
 * inflate loads the layout and calls bind. bind finds the arrow, the primary text and the
 * secondary text in that order, and throws naming the first missing id. The root layout is stored
 * as both root and contentLayout, so those fields are one view.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class ItemUserRegionTypeBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView arrowImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView secondaryText;

    @NonNull
    public static ItemUserRegionTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserRegionTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. If attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(AppResources.Layout2.item_user_region_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserRegionTypeBinding bind(@NonNull View rootView) {
        // i tracks the current lookup. If the arrow and primary text exist but the secondary text
        // does not, i is region_secondary_text when the throw runs.
        int i = AppResources.Id.region_arrow_image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (appCompatImageView != null) {
            // The root cast runs after the arrow is found and before the texts are looked up. A
            // root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            i = AppResources.Id.region_primary_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = AppResources.Id.region_secondary_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView2 != null) {
                    // relativeLayout fills both the root and contentLayout parameters.
                    return new ItemUserRegionTypeBinding(relativeLayout, appCompatImageView, relativeLayout, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public ItemUserRegionTypeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView arrowImage, @NonNull RelativeLayout contentLayout, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.root = rootView;
        this.arrowImage = arrowImage;
        this.contentLayout = contentLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
