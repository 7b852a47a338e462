/*
 * Gives typed access to the core_publish_selected_circle_pop2 layout, a LinearLayout root holding
 * a RecyclerView and an AppCompatImageView. The inflate overloads pass the inflated root to bind,
 * which finds both children by id in that order and builds the binding from them; if either is
 * missing it throws a NullPointerException naming that id.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources4.R;

public final class CorePublishSelectedCirclePop2Binding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatImageView ivClosePop;

    @NonNull
    public static CorePublishSelectedCirclePop2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root, which bind needs, while a
        // non-null parent still supplies layout params; the manual addView means attachToParent
        // true with a null parent fails there.
        @NonNull final View root = inflater.inflate(R.Layout2.core_publish_selected_circle_pop2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CorePublishSelectedCirclePop2Binding.bind(root);
    }

    @NonNull
    public static CorePublishSelectedCirclePop2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public CorePublishSelectedCirclePop2Binding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView ivClosePop) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.ivClosePop = ivClosePop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CorePublishSelectedCirclePop2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.Id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when recycler_view was found; if iv_close_pop is then missing, id holds
            // iv_close_pop and the exception names it.
            id = R.Id.iv_close_pop;
            AppCompatImageView ivClosePop = ViewBindings.findChildViewById(rootView, id);
            if (ivClosePop == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after both lookups
            // have succeeded.
            return new CorePublishSelectedCirclePop2Binding((LinearLayout) rootView, recyclerView,
                    ivClosePop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
