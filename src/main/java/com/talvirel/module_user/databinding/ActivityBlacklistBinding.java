/*
 * Gives the blacklist screen typed access to the loading view, list and toolbar in
 * activity_blacklist. bind looks up three children in order, uses the root itself for both
 * rootLayout and contentLayout, and throws with the name of the first missing id.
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

import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.loading.LoadingView;

import res.R;

/**
 * 黑名单页面视图绑定实现。
 */
public final class ActivityBlacklistBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Same object as rootLayout, because bind passes the root for both, so changes made through
     * either field affect one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under list_tool_bar, not tool_bar.
     */
    @NonNull
    public final CommonToolBar toolBar;

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ActivityBlacklistBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LoadingView loadingView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull CommonToolBar toolBar) {
        this.rootLayout = rootLayout;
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
     * Lookups run loading_view, recycler_view, list_tool_bar; if the first two are found but
     * list_tool_bar is not, the message names list_tool_bar.
     */
    @NonNull
    public static ActivityBlacklistBinding bind(@NonNull View root) {
        // id 记录最后一次查找的视图，用于缺失时的异常信息
        int id = R.id.loading_view;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(root, id);
        if (loadingView != null) {
            // The cast runs only after loading_view is found, so a root that is not a
            // ConstraintLayout fails with ClassCastException only when that first lookup has
            // succeeded.
            ConstraintLayout content = (ConstraintLayout) root;
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                id = R.id.list_tool_bar;
                CommonToolBar toolBar = (CommonToolBar) ViewBindings.findChildViewById(root, id);
                if (toolBar != null) {
                    return new ActivityBlacklistBinding(content, loadingView, content, recyclerView, toolBar);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
