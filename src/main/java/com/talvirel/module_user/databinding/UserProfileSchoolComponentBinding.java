/*
 * Wraps the school component layout, whose root must be a LinearLayout; no child views are looked
 * up or bound. The inflate methods inflate the layout and pass the root to bind, which only checks
 * it and casts it.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.AppResources;

/**
 * 学校
 */
public final class UserProfileSchoolComponentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public static UserProfileSchoolComponentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserProfileSchoolComponentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params. When attachToParent is true it must be non-null,
        // because addView is called on it below.
        View view = layoutInflater.inflate(AppResources.Layout2.userProfileSchoolComponent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public UserProfileSchoolComponentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static UserProfileSchoolComponentBinding bind(@NonNull View view) {
        // The null check runs despite the @NonNull annotation, because casting null alone would
        // not fail and would leave rootView null. A null view throws a NullPointerException with
        // message rootView instead. A root that is not a LinearLayout throws ClassCastException in
        // the cast.
        if (view != null) {
            return new UserProfileSchoolComponentBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
