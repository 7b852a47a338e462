/*
 * Binds the tag item, a ShapeLinearLayout with leading and trailing icons around a label, to typed
 * fields. inflate loads the layout and calls bind. bind finds the leading icon, the trailing icon
 * and the label in that order, and throws a NullPointerException naming the first id that is
 * absent. The root is stored as both root and contentLayout, so those two fields refer to one
 * view.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import app.res.AppResources;

public final class ItemUserTagBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout contentLayout;
    @NonNull
    public final AppCompatImageView leadingIcon;
    @NonNull
    public final ShapeTextView labelView;
    @NonNull
    public final ShapeLinearLayout root;
    @NonNull
    public final AppCompatImageView trailingIcon;

    @NonNull
    public static ItemUserTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only to build the root's layout params. When attachToParent is true, a
        // null parent makes addView throw.
        View root = inflater.inflate(AppResources.Layout2.item_user_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserTagBinding bind(@NonNull View rootView) {
        // i is reset before each lookup. If both icons exist but the label does not, the throw
        // names tag_label_view.
        int i = AppResources.Id.tag_leading_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (appCompatImageView != null) {
            i = AppResources.Id.tag_trailing_icon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (appCompatImageView2 != null) {
                // The cast comes after both icons are found and before the label lookup. A root of
                // another type throws ClassCastException here.
                ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) rootView;
                i = AppResources.Id.tag_label_view;
                ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(rootView, i);
                if (shapeTextView != null) {
                    // Constructor order is root, leading, trailing, content, label, so
                    // shapeLinearLayout appears twice.
                    return new ItemUserTagBinding(shapeLinearLayout, appCompatImageView, appCompatImageView2, shapeLinearLayout, shapeTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public ItemUserTagBinding(@NonNull ShapeLinearLayout rootView, @NonNull AppCompatImageView leadingIcon, @NonNull AppCompatImageView trailingIcon, @NonNull ShapeLinearLayout contentLayout, @NonNull ShapeTextView labelView) {
        this.root = rootView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeLinearLayout getRoot() {
        return this.root;
    }
}
