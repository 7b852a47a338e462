/*
 * Binds the other people's group chat list layout: a FrameLayout root with a shared refresh-list
 * sub-layout and a content container. inflate builds the tree and calls bind, which resolves
 * refresh_list and then content_container by id. The refresh list is wrapped in its own nested
 * binding.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;

/** View binding for the other people's group chat list fragment. */
public final class FragmentOtherPeopleGroupChatListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshList;

    /**
     * A FrameLayout child found under content_container, separate from the root FrameLayout.
     */
    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public static FragmentOtherPeopleGroupChatListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOtherPeopleGroupChatListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself; parent only supplies
        // layout params.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_other_people_group_chat_list, parent, false);
        // Attachment is manual, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentOtherPeopleGroupChatListBinding(
            @NonNull FrameLayout rootView,
            @NonNull BaseCommonRefreshRecyclerviewBinding refreshList,
            @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.refreshList = refreshList;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOtherPeopleGroupChatListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still names the view that was not
        // found.
        int id = ResourceIds.ViewIds.refresh_list;
        View refreshList = ViewBindings.findChildViewById(rootView, id);
        if (refreshList != null) {
            // The nested binding is built before content_container is checked; its inner views are
            // reached through refreshList.
            BaseCommonRefreshRecyclerviewBinding refreshListBinding = BaseCommonRefreshRecyclerviewBinding.bind(refreshList);
            id = ResourceIds.ViewIds.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer != null) {
                // The root is cast to FrameLayout, so a root of another type throws
                // ClassCastException.
                return new FragmentOtherPeopleGroupChatListBinding((FrameLayout) rootView, refreshListBinding, contentContainer);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
