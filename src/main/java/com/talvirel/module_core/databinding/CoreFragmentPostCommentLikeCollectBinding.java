/*
 * Binds a layout whose FrameLayout root holds a ConciseLoadingView with ID loading_view and a
 * RecyclerView with ID rv_list. inflate creates the tree, bind locates both children, and the
 * constructor stores them with the root in final fields. If either child is absent, binding fails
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

import com.renvator.module_common.widget.loading.ConciseLoadingView;

import app.resources4.R;

public final class CoreFragmentPostCommentLikeCollectBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConciseLoadingView loadingView;

    /**
     * This field is bound from rv_list, not from recycler_view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public CoreFragmentPostCommentLikeCollectBinding(@NonNull FrameLayout rootView,
            @NonNull ConciseLoadingView loadingView, @NonNull RecyclerView recyclerView) {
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
    public static CoreFragmentPostCommentLikeCollectBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoreFragmentPostCommentLikeCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView gives the same tree as attaching
        // directly. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout2.core_fragment_post_comment_like_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoreFragmentPostCommentLikeCollectBinding bind(@NonNull View rootView) {
        int id;
        // loading_view is checked before rv_list, so when both are missing the message names
        // loading_view.
        missingId: {
            id = R.id.loading_view;
            ConciseLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a FrameLayout throws a
            // ClassCastException here.
            return new CoreFragmentPostCommentLikeCollectBinding((FrameLayout) rootView, loadingView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
