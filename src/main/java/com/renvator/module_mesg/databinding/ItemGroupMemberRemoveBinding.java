/*
 * Binds the item_group_member_remove row, whose LinearLayout root contains an image view and a
 * text view, and exposes them as gmQueAdmin3 and gmQueNoAdmin3. The inflate overloads create the
 * view tree and pass its root to bind. bind resolves the two children in a fixed order, image
 * first, and stops with a NullPointerException naming the first id it cannot find. Either way the
 * caller gets a fully populated binding or none at all.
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

public final class ItemGroupMemberRemoveBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView gmQueAdmin3;

    @NonNull
    public final AppCompatTextView gmQueNoAdmin3;

    public ItemGroupMemberRemoveBinding(@NonNull LinearLayout rootView,
                                        @NonNull AppCompatImageView gmQueAdmin3,
                                        @NonNull AppCompatTextView gmQueNoAdmin3) {
        this.rootView = rootView;
        this.gmQueAdmin3 = gmQueAdmin3;
        this.gmQueNoAdmin3 = gmQueNoAdmin3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupMemberRemoveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the returned root carries no parent-derived layout
        // params until someone attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupMemberRemoveBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Returning the inflated root itself, not the parent, depends on attachToRoot being false
        // here; adding to the parent happens separately below.
        View view = inflater.inflate(ResourceIds.LayoutIds.item_group_member_remove, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails at this call.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemGroupMemberRemoveBinding bind(@NonNull View rootView) {
        // The lookups reuse the gm_que_admin and gm_que_no_admin ids, and tracking the current one
        // in id lets the error below report exactly which child is absent.
        int id = ResourceIds.ViewIds.gm_que_admin;
        AppCompatImageView gmQueAdmin = ViewBindings.findChildViewById(rootView, id);
        if (gmQueAdmin != null) {
            id = ResourceIds.ViewIds.gm_que_no_admin;
            AppCompatTextView gmQueNoAdmin = ViewBindings.findChildViewById(rootView, id);
            if (gmQueNoAdmin != null) {
                // Casting the root to LinearLayout fails with ClassCastException if the layout's
                // top element is another type.
                return new ItemGroupMemberRemoveBinding((LinearLayout) rootView,
                        gmQueAdmin,
                        gmQueNoAdmin);
            }
        }
        // Only runs when a child is missing. If gm_que_admin is absent, the inner lookup is
        // skipped and the message names gm_que_admin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
