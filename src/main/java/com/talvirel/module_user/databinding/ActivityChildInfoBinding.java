/*
 * Binds activity_child_info, which needs only one child, infoContainer, under a LinearLayout root.
 * Unlike the nested chains in the other bindings, bind checks that single lookup, throws at once
 * with its resource name when it is absent, and otherwise builds the binding.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * 孩子信息页面视图绑定实现。
 */
public final class ActivityChildInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout infoContainer;

    /**
     * Refers to the same root view as rootLayout, since bind passes the root for both.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public static ActivityChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChildInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_child_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ActivityChildInfoBinding(@NonNull LinearLayout rootLayout,
            @NonNull FrameLayout infoContainer,
            @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.infoContainer = infoContainer;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityChildInfoBinding bind(@NonNull View root) {
        // With a single lookup, the id to report on failure is always infoContainer.
        int id = R.id.infoContainer;
        FrameLayout infoContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
        if (infoContainer == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after infoContainer is found; a root that is not a LinearLayout
        // throws ClassCastException here.
        LinearLayout contentLayout = (LinearLayout) root;
        return new ActivityChildInfoBinding(contentLayout, infoContainer, contentLayout);
    }
}
