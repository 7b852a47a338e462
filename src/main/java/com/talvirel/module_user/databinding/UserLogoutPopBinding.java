/*
 * Binds the user_logout_pop layout: a LinearLayout root with a cancel TextView and a confirm
 * TextView. Both inflate overloads end in bind, which looks up the two children in order and
 * throws a NullPointerException naming the first one absent, so the final fields are never null.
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

public final class UserLogoutPopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public static UserLogoutPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserLogoutPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned View is the layout root; a non-null
        // parent supplies its layout params.
        View root = inflater.inflate(AppResources.Layout2.user_logout_pop, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public UserLogoutPopBinding(@NonNull LinearLayout rootLayout, @NonNull TextView cancelText,
                                @NonNull TextView confirmText) {
        this.rootLayout = rootLayout;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserLogoutPopBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the exception can name it.
        id = AppResources.Id.logout_cancel;
        TextView cancelText = ViewBindings.findChildViewById(rootView, id);
        if (cancelText != null) {
            // confirmText is read from the pop_text id.
            id = AppResources.Id.pop_text;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText != null) {
                return new UserLogoutPopBinding((LinearLayout) rootView, cancelText, confirmText);
            }
        }
        // For example, a missing logout_cancel leaves id at logout_cancel, since the second lookup
        // never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
