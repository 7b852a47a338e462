/*
 * Binds a layout made of a single root FrameLayout. inflate builds the tree, and bind exposes that
 * root under two fields without searching its children.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.ResourceIds;

/**
 * ViewBinding 实现类。
 */
public final class ActivityLikesCollectionsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public static ActivityLikesCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLikesCollectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // 通过当前视图所在的位置作为父视图，填充当前布局，并把当前布局添加到父视图中
        View rootView = inflater.inflate(ResourceIds.LayoutIds.activity_likes_collections, parent, false);
        // attachToParent is applied here after inflating with false; a null parent combined with
        // true throws NullPointerException.
        if (attachToParent) parent.addView(rootView);
        // 通过根视图调用 bind(View) 方法去绑定视图
        return bind(rootView);
    }

    public ActivityLikesCollectionsBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLikesCollectionsBinding bind(@NonNull View rootView) {
        // A null root fails at once with a NullPointerException carrying the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

            // contentLayout is the root view itself, not a child, so both fields point to one
            // FrameLayout and a root of another type throws ClassCastException.
            FrameLayout contentLayout = (FrameLayout) rootView;

        return new ActivityLikesCollectionsBinding((FrameLayout) rootView, contentLayout);
    }
}
