/*
 * Binds the new follows layout: a LinearLayout root with a shared refresh-list sub-layout and a
 * CommonToolBar. inflate builds the tree and passes it to bind, which finds refresh_list and then
 * tool_bar by id and wraps the refresh list in a nested binding.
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

/** View binding for the new follows list fragment. */
public final class FragmentNewFollowsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshList;

    @NonNull
    public final CommonToolBar toolBar;

    @NonNull
    public static FragmentNewFollowsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewFollowsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root; parent only shapes its layout
        // params.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_new_follows, parent, false);
        // addView is called on parent directly, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentNewFollowsBinding(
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
    public static FragmentNewFollowsBinding bind(@NonNull View rootView) {
        // id always holds the last id tried; if tool_bar is missing, the message names tool_bar,
        // not refresh_list.
        int id = ResourceIds.ViewIds.refresh_list;
        View refreshList = ViewBindings.findChildViewById(rootView, id);
        if (refreshList != null) {
            // The nested binding is created before tool_bar is checked, and its inner views are
            // reached through refreshList.
            BaseCommonRefreshRecyclerviewBinding refreshListBinding = BaseCommonRefreshRecyclerviewBinding.bind(refreshList);
            id = ResourceIds.ViewIds.tool_bar;
            CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar != null) {
                // The LinearLayout cast means a root of any other type throws ClassCastException.
                return new FragmentNewFollowsBinding((LinearLayout) rootView, refreshListBinding, toolBar);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
