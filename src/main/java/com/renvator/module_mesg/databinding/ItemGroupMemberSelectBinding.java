/*
 * Binds the item_group_member_select row, a LinearLayout root holding two image views and one text
 * view, into the fields gmQueAdmin0, gmQueAdmin1 and gmQueNoAdmin1. The inflate overloads produce
 * the view tree and delegate to bind. bind finds the children one after another, and each lookup
 * runs only when the previous one succeeded. If any child is missing, no binding is built and a
 * NullPointerException names the id that failed. Callers rely on every field being non-null after
 * a successful call.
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

public final class ItemGroupMemberSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView gmQueAdmin0;

    @NonNull
    public final ImageView gmQueAdmin1;

    @NonNull
    public final TextView gmQueNoAdmin1;

    public ItemGroupMemberSelectBinding(@NonNull LinearLayout rootView,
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
    public static ItemGroupMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no layout params from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing false keeps inflate's return value as the row root that bind expects, while the
        // parent still shapes its layout params.
        View view = inflater.inflate(ResourceIds.LayoutIds.item_group_member_select, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemGroupMemberSelectBinding bind(@NonNull View rootView) {
        // Lookup order is gm_que_admin0, gm_que_admin1, gm_que_no_admin1, and id always holds the
        // one being tried, so the error reports the first missing child.
        int id = ResourceIds.ViewIds.gm_que_admin0;
        ImageView gmQueAdmin = ViewBindings.findChildViewById(rootView, id);
        if (gmQueAdmin != null) {
            id = ResourceIds.ViewIds.gm_que_admin1;
            // This local holds the gm_que_admin1 view and becomes the gmQueAdmin1 field, even
            // though its name ends in 2.
            ImageView gmQueAdmin2 = ViewBindings.findChildViewById(rootView, id);
            if (gmQueAdmin2 != null) {
                id = ResourceIds.ViewIds.gm_que_no_admin1;
                TextView gmQueNoAdmin1 = ViewBindings.findChildViewById(rootView, id);
                if (gmQueNoAdmin1 != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new ItemGroupMemberSelectBinding((LinearLayout) rootView,
                            gmQueAdmin,
                            gmQueAdmin2,
                            gmQueNoAdmin1);
                }
            }
        }
        // Reached only on a failed lookup. For example, if both images are found but the text view
        // is not, id equals gm_que_no_admin1 and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
