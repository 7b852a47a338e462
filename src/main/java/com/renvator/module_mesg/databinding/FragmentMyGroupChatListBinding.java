/*
 * Binds the my group chat list layout: a FrameLayout root holding an action button, the layout
 * around it and a shared refresh-list sub-layout. inflate builds the tree and calls bind, which
 * resolves action_button, button_layout and refresh_list in that order. The last of these is
 * wrapped in its own nested binding.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;

/** View binding for the my group chat list fragment. */
public final class FragmentMyGroupChatListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The lookup's generic result is assigned straight to this type, so the view under
     * action_button must be a ShapeTextView or a ClassCastException follows.
     */
    @NonNull
    public final com.hjq.shape.view.ShapeTextView actionButton;

    @NonNull
    public final LinearLayout buttonLayout;

    /**
     * A nested binding over the refresh_list view; its inner views are reached through it.
     */
    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshList;

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    @NonNull
    public static FragmentMyGroupChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyGroupChatListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_my_group_chat_list, parent, false);
        // A true flag needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentMyGroupChatListBinding(
            @NonNull FrameLayout rootView,
            @NonNull com.hjq.shape.view.ShapeTextView actionButton,
            @NonNull LinearLayout buttonLayout,
            @NonNull BaseCommonRefreshRecyclerviewBinding refreshList) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.buttonLayout = buttonLayout;
        this.refreshList = refreshList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyGroupChatListBinding bind(@NonNull View rootView) {
        // Each id assignment comes before its lookup, so a failed check leaves id naming the
        // missing view for the exception.
        int id = ResourceIds.ViewIds.action_button;
        com.hjq.shape.view.ShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ResourceIds.ViewIds.button_layout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout != null) {
                id = ResourceIds.ViewIds.refresh_list;
                View refreshList = ViewBindings.findChildViewById(rootView, id);
                if (refreshList != null) {
                    // The nested binding is built only after both earlier views are found, just
                    // before the outer binding.
                    BaseCommonRefreshRecyclerviewBinding refreshListBinding = BaseCommonRefreshRecyclerviewBinding.bind(refreshList);
                    return new FragmentMyGroupChatListBinding((FrameLayout) rootView, actionButton, buttonLayout, refreshListBinding);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
