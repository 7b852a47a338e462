/*
 * Binds the draft box layout: a FrameLayout root holding a LoadingView with ID loading_view and a
 * RecyclerView with ID recycler_view. inflate builds the tree and passes it to bind, which looks
 * up both views and keeps them with the root in final fields. If either is missing, binding ends
 * with a NullPointerException that names its ID.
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

import com.renvator.module_common.widget.loading.LoadingView;

import app.resources4.R;

public final class CoreFrgmentPostDraftBoxBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The view under loading_view must be a LoadingView. Any other type fails with a
     * ClassCastException when the lookup result is assigned.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    public CoreFrgmentPostDraftBoxBinding(@NonNull FrameLayout rootView,
            @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreFrgmentPostDraftBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoreFrgmentPostDraftBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so attaching happens only through addView. That call
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout2.core_frgment_post_draft_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoreFrgmentPostDraftBoxBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the throw below names whichever view was missing first,
        // with loading_view checked ahead of recycler_view.
        missingId: {
            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast assumes a FrameLayout, and any other root throws a ClassCastException.
            return new CoreFrgmentPostDraftBoxBinding((FrameLayout) rootView, loadingView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
