/*
 * Binds the item_hot_discussion_parent layout, whose root LinearLayout is also exposed as
 * contentLayout, so bind does no child lookups. inflate builds it detached, optionally adds it to
 * the parent, and passes it to bind.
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

public final class ItemHotDiscussionParentBinding implements ViewBinding {

    /**
     * Refers to the same object as root, because bind passes the one LinearLayout for both
     * parameters.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout root;

    public ItemHotDiscussionParentBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.contentLayout = linearLayout2;
    }

    @NonNull
    public static ItemHotDiscussionParentBinding bind(@NonNull View view) {
        if (view != null) {
            // The one cast result becomes both root and contentLayout, so a change made through
            // either field is seen through the other.
            LinearLayout linearLayout = (LinearLayout) view;
            return new ItemHotDiscussionParentBinding(linearLayout, linearLayout);
        }
        // Only a null view reaches here, with the message "rootView". A non-null root that is not
        // a LinearLayout fails earlier, at the cast.
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemHotDiscussionParentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemHotDiscussionParentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so that bind gets the layout root. A non-null viewGroup is needed
        // when attachToParent is true.
        View inflate = layoutInflater.inflate(ActivityServiceProxy.layout.item_hot_discussion_parent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
