/*
 * Binds the certification-list popup layout, whose root must be a LinearLayout holding a
 * RecyclerView with id recyclers, into two public final fields. The two inflate methods both end
 * in bind, or bind can be called on a view that is already inflated. bind throws a
 * NullPointerException naming the missing id when the RecyclerView is not found.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

/**
 * 显示列表
 */
public final class UserPopCertificationListTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclers;

    @NonNull
    public static UserPopCertificationListTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserPopCertificationListTypeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below, so when attachToParent is true the parent must be
        // non-null, because addView is called on it.
        View view = layoutInflater.inflate(AppResources.Layout2.userPopCertificationListType, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public UserPopCertificationListTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclers) {
        this.rootView = rootView;
        this.recyclers = recyclers;
    }

    @NonNull
    public static UserPopCertificationListTypeBinding bind(@NonNull View view) {
        int id = AppResources.Id.recyclers;
        // findChildViewById searches the root's descendants and returns null when none matches. A
        // match of another class would make the cast throw ClassCastException instead.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new UserPopCertificationListTypeBinding((LinearLayout) view, recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
