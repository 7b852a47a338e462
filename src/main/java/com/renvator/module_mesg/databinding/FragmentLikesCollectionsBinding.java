/*
 * Binds the likes collections layout: a LinearLayout root with a shared refresh-list sub-layout
 * and a CommonToolBar. inflate builds the tree and calls bind, which finds refresh_list and
 * tool_bar by id and wraps the refresh list in its own nested binding.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;
import com.renvator.module_common.widget.CommonToolBar;

/** View binding for the likes collections list fragment. */
public final class FragmentLikesCollectionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshList;

    @NonNull
    public final CommonToolBar toolBar;

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static FragmentLikesCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLikesCollectionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; a parent, when present,
        // only supplies layout params.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_likes_collections, parent, false);
        // A true flag requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentLikesCollectionsBinding(
            @NonNull LinearLayout rootView,
            @NonNull BaseCommonRefreshRecyclerviewBinding refreshList,
            @NonNull CommonToolBar toolBar) {
        this.rootView = rootView;
        this.refreshList = refreshList;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLikesCollectionsBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the exception names whichever view was missing first.
        int id = ResourceIds.ViewIds.refresh_list;
        View refreshList = ViewBindings.findChildViewById(rootView, id);
        if (refreshList != null) {
            // The refresh_list view is wrapped in a nested binding before tool_bar is checked;
            // callers reach its inner views through refreshList rather than through fields here.
            BaseCommonRefreshRecyclerviewBinding refreshListBinding = BaseCommonRefreshRecyclerviewBinding.bind(refreshList);
            id = ResourceIds.ViewIds.tool_bar;
            CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar != null) {
                // The root is cast to LinearLayout, so this binding fits only layouts rooted in
                // one.
                return new FragmentLikesCollectionsBinding((LinearLayout) rootView, refreshListBinding, toolBar);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
