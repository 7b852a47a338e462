/*
 * Wraps the enterprise_profile_introduction_content layout and exposes only its LinearLayout root.
 * There are no child lookups, so bind succeeds for any LinearLayout view.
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

public final class EnterpriseProfileIntroductionContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public static EnterpriseProfileIntroductionContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static EnterpriseProfileIntroductionContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.enterprise_profile_introduction_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public EnterpriseProfileIntroductionContentBinding(
            @NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EnterpriseProfileIntroductionContentBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is caught here and
        // fails with the message "rootView" instead of failing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root other than a LinearLayout throws ClassCastException at this cast.
        return new EnterpriseProfileIntroductionContentBinding((LinearLayout) rootView);
    }
}
