/*
 * Binds the item_recommend_home_quick layout to its LinearLayout root, an icon image and a label
 * text. inflate builds the item detached, optionally adds it to the parent, and passes it to bind.
 * bind finds the icon and then the label, and throws with the resource name of the first one
 * missing, so a returned binding has all three fields set.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import p6.ActivityServiceProxy;

public final class ItemRecommendHomeQuickBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final LinearLayout root;

    /**
     * The arguments are the root, then the image, then the text view, the same order in which bind
     * looks them up.
     */
    public ItemRecommendHomeQuickBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView) {
        this.root = linearLayout;
        this.iconImage = appCompatImageView;
        this.labelText = appCompatTextView;
    }

    @NonNull
    public static ItemRecommendHomeQuickBinding bind(@NonNull View view) {
        // The icon is looked up under quick_icon_image and the label under label_text. viewId
        // tracks whichever lookup is current, so a failure reports its ID.
        int viewId = ActivityServiceProxy.id.quick_icon_image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
        if (appCompatImageView != null) {
            viewId = ActivityServiceProxy.id.label_text;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
            if (appCompatTextView != null) {
                // The root is cast to LinearLayout only after both children are found, so a wrong
                // root class shows up as a ClassCastException here rather than as a missing view.
                return new ItemRecommendHomeQuickBinding((LinearLayout) view, appCompatImageView, appCompatTextView);
            }
        }
        // For example, if quick_icon_image is absent, the message names it and label_text is never
        // searched for.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ItemRecommendHomeQuickBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemRecommendHomeQuickBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so that bind sees the layout root. Manual attaching below
        // needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(ActivityServiceProxy.layout.item_recommend_home_quick, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
