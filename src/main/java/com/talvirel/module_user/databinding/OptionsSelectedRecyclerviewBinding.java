/*
 * Binds a layout made of a ShapeLinearLayout root holding a RecyclerView to typed fields. inflate
 * loads the layout and hands the root to bind. bind requires the RecyclerView id to exist and
 * throws a NullPointerException naming it otherwise.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;

import app.res.AppResources;

public final class OptionsSelectedRecyclerviewBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShapeLinearLayout root;

    @NonNull
    public static OptionsSelectedRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionsSelectedRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only for the root's layout params. Passing attachToParent true with a null
        // parent makes addView throw.
        View root = inflater.inflate(AppResources.Layout2.options_selected_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionsSelectedRecyclerviewBinding bind(@NonNull View rootView) {
        // Only one lookup is made, so a failure always reports options_recycler_view.
        int i = AppResources.Id.options_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            // The root must be a ShapeLinearLayout, or this cast throws ClassCastException.
            return new OptionsSelectedRecyclerviewBinding((ShapeLinearLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public OptionsSelectedRecyclerviewBinding(@NonNull ShapeLinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeLinearLayout getRoot() {
        return this.root;
    }
}
