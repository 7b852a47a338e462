/*
 * Binds the core_vote_item_tag layout, a ShapeLinearLayout root with one required ShapeTextView
 * child. bind casts the root first, looks up tag_text, and stores the root in both tagLayout and
 * rootLayout.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import app.resources4.R;

public final class CoreVoteItemTagBinding implements ViewBinding {
    /**
     * Same object as rootLayout, since bind passes the root for both.
     */
    @NonNull
    public final ShapeLinearLayout tagLayout;
    @NonNull
    public final ShapeTextView tagText;
    @NonNull
    public final ShapeLinearLayout rootLayout;

    @NonNull
    public static CoreVoteItemTagBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CoreVoteItemTagBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.Layout2.core_vote_item_tag, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoreVoteItemTagBinding(@NonNull ShapeLinearLayout shapeLinearLayout, @NonNull ShapeLinearLayout shapeLinearLayout2, @NonNull ShapeTextView shapeTextView) {
        this.rootLayout = shapeLinearLayout;
        this.tagLayout = shapeLinearLayout2;
        this.tagText = shapeTextView;
    }

    @NonNull
    public static CoreVoteItemTagBinding bind(@NonNull View view) {
        // Unlike in the other bindings, this cast runs before any lookup, so a wrong root type
        // throws ClassCastException before tag_text is checked.
        ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) view;
        int i = R.Id.tag_text;
        ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
        if (shapeTextView != null) {
            // The root is passed twice, filling both tagLayout and rootLayout.
            return new CoreVoteItemTagBinding(shapeLinearLayout, shapeLinearLayout, shapeTextView);
        }
        // Reached only when tag_text is missing, since i is never changed after being set.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeLinearLayout getRoot() {
        return this.rootLayout;
    }
}
