/*
 * Binds the fragment_school_circle layout, whose only bound view is its ConstraintLayout root, so
 * bind needs no child lookups. inflate builds the layout detached, adds it to the parent only when
 * attachToParent is true, and then passes it to bind.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p6.ActivityServiceProxy;

public final class FragmentSchoolCircleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public FragmentSchoolCircleBinding(@NonNull ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    @NonNull
    public static FragmentSchoolCircleBinding bind(@NonNull View view) {
        // The only check is for a null view, reported as "rootView". A non-null root that is not a
        // ConstraintLayout fails at the cast with ClassCastException.
        if (view != null) {
            return new FragmentSchoolCircleBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static FragmentSchoolCircleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentSchoolCircleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot set to false so that bind receives the layout root. A
        // non-null viewGroup is required when attachToParent is true.
        View inflate = layoutInflater.inflate(ActivityServiceProxy.layout.fragment_school_circle, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
