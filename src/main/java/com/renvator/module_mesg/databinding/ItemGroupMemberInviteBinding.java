/*
 * Wraps a row layout whose LinearLayout root holds one image view and one text view, so callers
 * reach both through final fields instead of repeated lookups. Either inflate overload builds the
 * view tree from the item_group_member_invite layout and hands its root to bind. bind looks up
 * each child by id and throws, naming the missing resource, if one is absent. A caller usually
 * inflates once per row and then reads gmQueAdmin2 and gmQueNoAdmin2 from the result.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ItemGroupMemberInviteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView gmQueAdmin2;

    @NonNull
    public final AppCompatTextView gmQueNoAdmin2;

    public ItemGroupMemberInviteBinding(@NonNull LinearLayout rootView,
                                        @NonNull AppCompatImageView gmQueAdmin2,
                                        @NonNull AppCompatTextView gmQueNoAdmin2) {
        this.rootView = rootView;
        this.gmQueAdmin2 = gmQueAdmin2;
        this.gmQueNoAdmin2 = gmQueNoAdmin2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupMemberInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container, so whoever
        // adds it later must provide them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent, which is what bind needs. The parent still supplies layout params, and attaching
        // is done by hand below.
        View view = inflater.inflate(ResourceIds.LayoutIds.item_group_member_invite, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, because addView is called on
            // it directly.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemGroupMemberInviteBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it holds the id of the first child
        // that was not found.
        int id = ResourceIds.ViewIds.gm_que_admin;
        AppCompatImageView gmQueAdmin = ViewBindings.findChildViewById(rootView, id);
        if (gmQueAdmin != null) {
            id = ResourceIds.ViewIds.gm_que_no_admin;
            AppCompatTextView gmQueNoAdmin = ViewBindings.findChildViewById(rootView, id);
            if (gmQueNoAdmin != null) {
                // The cast requires the layout root to be a LinearLayout; any other root type
                // throws ClassCastException here.
                return new ItemGroupMemberInviteBinding((LinearLayout) rootView,
                        gmQueAdmin,
                        gmQueNoAdmin);
            }
        }
        // Reached only when a lookup returned null. For example, if the image view is found but
        // the text view is not, id still holds gm_que_no_admin and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
