/*
 * Inflates or wraps the footer_school_introduction layout and exposes its LinearLayout root plus
 * the single ImageView found under footer_image. The one-argument inflate calls the three-argument
 * one with no parent and no attach. Both end in bind, which fails fast with the missing view's
 * resource name.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class FooterSchoolIntroductionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public static FooterSchoolIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FooterSchoolIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params; attaching happens
        // below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(AppResources.Layout2.footer_school_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FooterSchoolIntroductionBinding(@NonNull LinearLayout root,
            @NonNull ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FooterSchoolIntroductionBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view and reports its ID.
        int id;
        missingId: {
            id = AppResources.Id.footer_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new FooterSchoolIntroductionBinding((LinearLayout) rootView, imageView);
        }
        // id still holds footer_image here, since that is the only lookup, so that name is the one
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
