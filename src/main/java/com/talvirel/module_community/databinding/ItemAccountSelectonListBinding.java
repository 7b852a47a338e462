/*
 * Binds the item_account_selecton_list layout, whose only bound view is its LinearLayout root.
 * inflate builds it detached, adds it to the parent only when attachToParent is true, and passes
 * it to bind, which wraps the root without any child lookups.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p6.ActivityServiceProxy;

public final class ItemAccountSelectonListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public ItemAccountSelectonListBinding(@NonNull LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @NonNull
    public static ItemAccountSelectonListBinding bind(@NonNull View view) {
        // Only a null view is rejected, with the message "rootView". A root of another class fails
        // at the LinearLayout cast.
        if (view != null) {
            return new ItemAccountSelectonListBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemAccountSelectonListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemAccountSelectonListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so that bind sees the layout root. Attaching is done by hand below,
        // and needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(ActivityServiceProxy.layout.item_account_selecton_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
