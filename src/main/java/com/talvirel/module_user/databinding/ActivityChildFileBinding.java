/*
 * Binds activity_child_file, which holds an included list layout, a frame container, a nested
 * scroll view and a toolbar, to typed fields. inflate hands the inflated root to bind. bind turns
 * include_layout into its own nested binding, then finds fileContainer, scrollView and tool_bar in
 * that order. The first missing id is named in a NullPointerException; when all are found, the
 * LinearLayout root becomes getRoot().
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.BaseCommonRecyclerviewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import res.R;

/**
 * 孩子档案页面视图绑定实现。
 */
public final class ActivityChildFileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Nested binding over the view under include_layout, giving access to that included layout's
     * own children.
     */
    @NonNull
    public final BaseCommonRecyclerviewBinding recyclerviewLayout;

    @NonNull
    public final FrameLayout fileContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CommonToolBar toolBar;

    @NonNull
    public static ActivityChildFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with false so the parent only supplies layout params; a true flag
     * then adds the root by hand and needs a non-null parent.
     */
    @NonNull
    public static ActivityChildFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_child_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ActivityChildFileBinding(@NonNull LinearLayout rootLayout,
            @NonNull BaseCommonRecyclerviewBinding recyclerviewLayout,
            @NonNull FrameLayout fileContainer,
            @NonNull NestedScrollView scrollView,
            @NonNull CommonToolBar toolBar) {
        this.rootLayout = rootLayout;
        this.recyclerviewLayout = recyclerviewLayout;
        this.fileContainer = fileContainer;
        this.scrollView = scrollView;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Example: a root that contains include_layout and fileContainer but no scrollView leaves id
     * at R.id.scrollView, so the exception reports that name and tool_bar is never looked up.
     */
    @NonNull
    public static ActivityChildFileBinding bind(@NonNull View root) {
        // id 记录最后一次查找的视图，用于缺失时的异常信息
        int id = R.id.include_layout;
        View recyclerviewLayout = ViewBindings.findChildViewById(root, id);
        if (recyclerviewLayout != null) {
            BaseCommonRecyclerviewBinding recyclerviewBinding = BaseCommonRecyclerviewBinding.bind(recyclerviewLayout);
            id = R.id.fileContainer;
            FrameLayout fileContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (fileContainer != null) {
                id = R.id.scrollView;
                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
                if (scrollView != null) {
                    id = R.id.tool_bar;
                    CommonToolBar toolBar = (CommonToolBar) ViewBindings.findChildViewById(root, id);
                    if (toolBar != null) {
                        // The root cast comes last, so a root that is not a LinearLayout fails
                        // only after all four lookups succeed.
                        return new ActivityChildFileBinding((LinearLayout) root, recyclerviewBinding, fileContainer,
                                scrollView, toolBar);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
