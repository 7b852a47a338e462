/*
 * Binds the item_group_tab layout, whose root is a single AppCompatTextView with no children to
 * look up. The inflate overloads build the view and hand it to bind, which casts the root and
 * stores that same object in both rootView and emTvTab. Either field can be used to set the tab's
 * text.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.resources2.ResourceIds;

public final class ItemGroupTabBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView emTvTab;

    public ItemGroupTabBinding(@NonNull AppCompatTextView rootView,
                               @NonNull AppCompatTextView emTvTab) {
        this.rootView = rootView;
        this.emTvTab = emTvTab;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the text view has no parent-derived layout params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupTabBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // false keeps the returned view as the text view itself, which bind casts; attachment
        // happens separately below.
        View view = inflater.inflate(ResourceIds.LayoutIds.item_group_tab, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemGroupTabBinding bind(@NonNull View rootView) {
        // Explicit null check, because with no child lookups a null root would otherwise fail only
        // at a later use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatTextView emTvTab = (AppCompatTextView) rootView;
        // rootView and emTvTab refer to one object, so changing either changes the other. A root
        // that is not an AppCompatTextView throws ClassCastException here.
        return new ItemGroupTabBinding((AppCompatTextView) rootView, emTvTab);
    }
}
