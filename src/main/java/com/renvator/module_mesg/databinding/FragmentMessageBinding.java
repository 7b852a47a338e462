/*
 * Binds the message list layout, giving typed access to its title, action icon, header container,
 * refresh layout and message list. inflate creates the tree and delegates to bind, which looks up
 * five child ids in a fixed order. The binding is built only when every one of them is found;
 * otherwise a NullPointerException carrying the resource name of the first missing view is thrown.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding for the message list fragment. */
public final class FragmentMessageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView actionIcon;

    /**
     * A FrameLayout found by the header_container id and held apart from the root FrameLayout; the
     * two are separate fields even though they share a type.
     */
    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView messageRecyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Same as calling the three-argument form with a null parent and no attach.
     */
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself, not parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_message, parent, false);
        // Attachment is done by hand, so parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentMessageBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView actionIcon,
            @NonNull FrameLayout headerContainer,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView messageRecyclerView,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.actionIcon = actionIcon;
        this.headerContainer = headerContainer;
        this.refreshLayout = refreshLayout;
        this.messageRecyclerView = messageRecyclerView;
        this.titleText = titleText;
    }

    /**
     * Returns the root typed as FrameLayout; it is the same object bind received.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, and when a check fails it still holds that view's
        // id for the error message. If only title_text is missing, the first four lookups succeed
        // and the message names title_text.
        int id = ResourceIds.ViewIds.action_icon;
        AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
        if (actionIcon != null) {
            id = ResourceIds.ViewIds.header_container;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer != null) {
                id = ResourceIds.ViewIds.refresh_layout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = ResourceIds.ViewIds.message_recycler_view;
                    RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (messageRecyclerView != null) {
                        id = ResourceIds.ViewIds.title_text;
                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The root cast throws ClassCastException if the layout's root is
                            // another type.
                            return new FragmentMessageBinding((FrameLayout) rootView, actionIcon, headerContainer,
                                    refreshLayout, messageRecyclerView, titleText);
                        }
                    }
                }
            }
        }
        // getResourceName converts the int id into its readable resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
