/*
 * Binds a single action item: a LinearLayout root with one AppCompatTextView whose ID is
 * tv_action. inflate builds the tree, bind fetches the text view and wraps it with the root, and
 * getRoot returns that root.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources4.R;

public final class CoreItemCommonOperaterActionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvAction;

    public CoreItemCommonOperaterActionBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvAction) {
        this.rootView = rootView;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreItemCommonOperaterActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoreItemCommonOperaterActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so a true attachToParent relies on addView and a
        // non-null parent.
        View root = inflater.inflate(R.layout2.core_item_common_operater_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoreItemCommonOperaterActionBinding bind(@NonNull View rootView) {
        int id = R.id.tv_action;
        AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
        // A missing tv_action produces a NullPointerException whose message carries the view's
        // package:type/entry resource name.
        if (tvAction == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the lookup succeeds. A root of another type therefore fails
        // with a ClassCastException rather than the missing-view error.
        return new CoreItemCommonOperaterActionBinding((LinearLayout) rootView, tvAction);
    }
}
