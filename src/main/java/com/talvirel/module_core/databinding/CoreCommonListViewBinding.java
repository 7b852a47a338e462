/*
 * Binds the common list layout, whose FrameLayout root holds a RecyclerView with ID recycler_view.
 * inflate creates the tree and bind fetches the list. The root is exposed as both rootView and
 * contentLayout, and a missing list raises a NullPointerException naming its ID.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources4.R;

public final class CoreCommonListViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final RecyclerView listRv;

    public CoreCommonListViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull RecyclerView listRv) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.listRv = listRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreCommonListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoreCommonListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, and addView below does it
        // instead. parent must therefore be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout2.core_common_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoreCommonListViewBinding bind(@NonNull View rootView) {
        // contentLayout is the root cast, not a child lookup, so it is the same object as
        // rootView. A root that is not a FrameLayout throws a ClassCastException here.
        FrameLayout contentLayout = (FrameLayout) rootView;

        int id = R.id.recycler_view;
        RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
        // There is only one required child, so the missing-view error is built and thrown inline
        // instead of through a labeled block.
        if (listRv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CoreCommonListViewBinding((FrameLayout) rootView, contentLayout, listRv);
    }
}
