/*
 * Binds the pop_del_school_environment layout: the layout is inflated with a LinearLayout root,
 * and bind finds a title TextView and a content TextView and returns them as final fields. Every
 * inflate path goes through bind, and a failed lookup throws a NullPointerException naming the
 * missing id.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class PopDelSchoolEnvironmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public static PopDelSchoolEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopDelSchoolEnvironmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here, so the returned View is the inflated root; a non-null parent only
        // supplies its layout params.
        View root = inflater.inflate(AppResources.Layout2.pop_del_school_environment, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public PopDelSchoolEnvironmentBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText,
                                          @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PopDelSchoolEnvironmentBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so the exception below names the first lookup that failed.
        int id;
        id = AppResources.Id.del_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            // contentText is read from the pop_text id.
            id = AppResources.Id.pop_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText != null) {
                // Casting assumes the root of the layout is a LinearLayout.
                return new PopDelSchoolEnvironmentBinding((LinearLayout) rootView, titleText, contentText);
            }
        }
        // If del_title is missing, id still equals del_title, because the second lookup never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
