/*
 * Binds activity_children for the children list screen, exposing an action button, a loading view,
 * a RecyclerView and a toolbar. bind looks up actionButton, loading_view, recycler_view and
 * list_tool_bar in that order, each lookup nested inside the success of the one before, and
 * reports the first missing id by name. The root ConstraintLayout fills both rootLayout and
 * contentLayout.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.loading.LoadingView;

import res.R;

/**
 * 孩子列表页面视图绑定实现。
 */
public final class ActivityChildrenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under actionButton; the cast in bind requires the view there to be a ShapeTextView or
     * a subclass of it.
     */
    @NonNull
    public final ShapeTextView actionButton;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Same object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Looked up under list_tool_bar rather than tool_bar.
     */
    @NonNull
    public final CommonToolBar toolBar;

    @NonNull
    public static ActivityChildrenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChildrenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_children, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ActivityChildrenBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ShapeTextView actionButton,
            @NonNull LoadingView loadingView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull CommonToolBar toolBar) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Worked case: if actionButton is present but loading_view is absent, id becomes
     * R.id.loading_view before the failed lookup, so the message names loading_view and
     * recycler_view is never searched.
     */
    @NonNull
    public static ActivityChildrenBinding bind(@NonNull View root) {
        // id 记录最后一次查找的视图，用于缺失时的异常信息
        int id = R.id.actionButton;
        ShapeTextView actionButton = (ShapeTextView) ViewBindings.findChildViewById(root, id);
        if (actionButton != null) {
            id = R.id.loading_view;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(root, id);
            if (loadingView != null) {
                // The root is cast once loading_view is found and before the list lookup, so a
                // root of another class fails here even if the later views exist.
                ConstraintLayout contentLayout = (ConstraintLayout) root;
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                if (recyclerView != null) {
                    id = R.id.list_tool_bar;
                    CommonToolBar toolBar = (CommonToolBar) ViewBindings.findChildViewById(root, id);
                    if (toolBar != null) {
                        // contentLayout is passed twice because the root serves both as the
                        // returned root and as the content container.
                        return new ActivityChildrenBinding(contentLayout, actionButton, loadingView, contentLayout,
                                recyclerView, toolBar);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
