/*
 * Inflates the pop_menu_layout resource and keeps typed references to its root FrameLayout and
 * eight child views, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which looks up each child id in a fixed order. It builds the instance only when every view
 * is found; otherwise it throws a NullPointerException naming the missing id. The root FrameLayout
 * is stored in two fields, and getRoot returns it.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

/**
 * {@link androidx.viewbinding.ViewBinding} 类，对应布局：{@code pop_menu_layout}。
 */
public final class PopMenuLayoutBinding implements ViewBinding {

    /**
     * 最外层布局的根 View。
     */
    @NonNull public final FrameLayout rootLayout;

    /**
     * 根布局本身（与 {@link #rootLayout} 是同一个 View）。
     */
    @NonNull public final FrameLayout backgroundLayout;

    /**
     * Child container found under content_layout; like the other child fields, it is assigned once
     * in the constructor and is non-null whenever bind succeeds.
     */
    @NonNull public final LinearLayout contentLayout;

    @NonNull public final TextView headerText;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView countText;

    @NonNull public final TextView timeText;

    @NonNull public final TextView actionText;

    @NonNull public final TextView iconText;

    @NonNull public final TextView footerText;

    /**
     * 加载布局文件并返回对应的 ViewBinding 实例（不加入父容器）。
     *
     * @param inflater LayoutInflater 实例
     * @return PopMenuLayoutBinding 实例
     */
    @NonNull
    public static PopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view gets no parent-derived layout params and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * 加载布局文件并返回对应的 ViewBinding 实例。
     *
     * @param inflater LayoutInflater 实例
     * @param parent 布局最终添加到的父 View，一般为 ViewGroup
     * @param attachToParent 是否添加到父容器中
     * @return PopMenuLayoutBinding 实例
     */
    @NonNull
    public static PopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout params
        // that match the parent's type without adding the view. Attaching is done by the next
        // lines, so bind always receives the layout's own root rather than the parent.
        View rootView = inflater.inflate(ResourceIds.Layouts.pop_menu_layout, parent, false);
        // When true, the inflated root is appended as the last child of parent before binding.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Stores the given views as they are, with no checks; bind is the path that ensures each
     * argument was actually found.
     */
    public PopMenuLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout backgroundLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView headerText,
            @NonNull TextView subtitleText,
            @NonNull TextView countText,
            @NonNull TextView timeText,
            @NonNull TextView actionText,
            @NonNull TextView iconText,
            @NonNull TextView footerText) {
        this.rootLayout = rootView;
        this.backgroundLayout = backgroundLayout;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
        this.actionText = actionText;
        this.iconText = iconText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind received, which is the same object held in
        // backgroundLayout.
        return rootLayout;
    }

    /**
     * 根据传入的 rootView 绑定组件 ID。
     *
     * @param rootView 已 inflate 的布局 View
     * @return PopMenuLayoutBinding 实例
     * @throws NullPointerException 如果某个 view ID 缺失
     */
    @NonNull
    public static PopMenuLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently being tried, so after a failed check it still names
        // the view that was not found.
        int id;

        // ---- 注意：root 已经是 FrameLayout，本身不需要通过 findChildViewById 获取 ----
        FrameLayout root = (FrameLayout) rootView;

        id = ResourceIds.ViewIds.content_layout;
        // findChildViewById searches the descendants of rootView and returns null when no view
        // carries the id; that null drives the nested checks below.
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = ResourceIds.ViewIds.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText != null) {
                id = ResourceIds.ViewIds.subtitle_text;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ResourceIds.ViewIds.count_text;
                    TextView countText = ViewBindings.findChildViewById(rootView, id);
                    if (countText != null) {
                        id = ResourceIds.ViewIds.time_text;
                        TextView timeText = ViewBindings.findChildViewById(rootView, id);
                        if (timeText != null) {
                            id = ResourceIds.ViewIds.action_text;
                            TextView actionText = ViewBindings.findChildViewById(rootView, id);
                            if (actionText != null) {
                                id = ResourceIds.ViewIds.icon_text;
                                TextView iconText = ViewBindings.findChildViewById(rootView, id);
                                if (iconText != null) {
                                    id = ResourceIds.ViewIds.footer_text;
                                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                    if (footerText != null) {
                                        // Reached only when all eight lookups returned non-null;
                                        // root fills both the root and the background parameters.
                                        return new PopMenuLayoutBinding(root, root,
                                                contentLayout, headerText, subtitleText, countText, timeText,
                                                actionText, iconText, footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if content_layout and header_text resolve but subtitle_text does not, id still
        // equals subtitle_text, so its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
