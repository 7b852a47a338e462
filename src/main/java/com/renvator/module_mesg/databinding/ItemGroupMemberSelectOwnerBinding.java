/*
 * Binds the item_group_member_select_owner row, whose LinearLayout root holds two image views and
 * a text view, exposing them as gmQueAdmin0, gmQueAdmin1 and gmQueNoAdmin1. It follows the same id
 * set and lookup order as ItemGroupMemberSelectBinding but inflates a different layout resource.
 * The inflate overloads build the tree and pass its root to bind. bind resolves each child in turn
 * and throws, naming the missing id, if any lookup returns null. A successful result therefore has
 * all four fields non-null.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ItemGroupMemberSelectOwnerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView gmQueAdmin0;

    @NonNull
    public final ImageView gmQueAdmin1;

    @NonNull
    public final TextView gmQueNoAdmin1;

    public ItemGroupMemberSelectOwnerBinding(@NonNull LinearLayout rootView,
                                             @NonNull ImageView gmQueAdmin0,
                                             @NonNull ImageView gmQueAdmin1,
                                             @NonNull TextView gmQueNoAdmin1) {
        this.rootView = rootView;
        this.gmQueAdmin0 = gmQueAdmin0;
        this.gmQueAdmin1 = gmQueAdmin1;
        this.gmQueNoAdmin1 = gmQueNoAdmin1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupMemberSelectOwnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so layout params must come from whoever later adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupMemberSelectOwnerBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot is false so that the returned view is the row root, not the parent. Manual
        // attachment follows when requested.
        View view = inflater.inflate(ResourceIds.LayoutIds.item_group_member_select_owner, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws here.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemGroupMemberSelectOwnerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a failure it names the first of the three ids
        // that did not resolve.
        int id = ResourceIds.ViewIds.gm_que_admin0;
        ImageView gmQueAdmin = ViewBindings.findChildViewById(rootView, id);
        if (gmQueAdmin != null) {
            id = ResourceIds.ViewIds.gm_que_admin1;
            // The view found under gm_que_admin1 is kept in a local named gmQueAdmin2 and ends up
            // in the gmQueAdmin1 field.
            ImageView gmQueAdmin2 = ViewBindings.findChildViewById(rootView, id);
            if (gmQueAdmin2 != null) {
                id = ResourceIds.ViewIds.gm_que_no_admin1;
                TextView gmQueNoAdmin1 = ViewBindings.findChildViewById(rootView, id);
                if (gmQueNoAdmin1 != null) {
                    // This cast needs the layout root to be a LinearLayout and throws
                    // ClassCastException otherwise.
                    return new ItemGroupMemberSelectOwnerBinding((LinearLayout) rootView,
                            gmQueAdmin,
                            gmQueAdmin2,
                            gmQueNoAdmin1);
                }
            }
        }
        // Only runs after a null lookup. If gm_que_admin0 is missing, the later lookups never run
        // and the message names gm_que_admin0.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
