/*
 * Binds the group-chat list layout. bind looks up a toolbar, a MagicIndicator tab strip and a
 * ViewPager2 by id, in that order, and builds the binding, while inflate produces the view tree
 * and routes its root through bind. Any missing view makes bind throw. getRoot returns the
 * ConstraintLayout root.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.CommonToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ViewBinding 实现类。
 */
public final class ActivityMyGroupChatBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CommonToolBar toolBar;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public static ActivityMyGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // 通过当前视图所在的位置作为父视图，填充当前布局，并把当前布局添加到父视图中
        View rootView = inflater.inflate(ResourceIds.LayoutIds.activity_my_group_chat, parent, false);
        // The root is attached here rather than by inflate; attachToParent true with a null parent
        // throws NullPointerException.
        if (attachToParent) parent.addView(rootView);
        // 通过根视图调用 bind(View) 方法去绑定视图
        return bind(rootView);
    }

    public ActivityMyGroupChatBinding(@NonNull ConstraintLayout rootLayout, @NonNull CommonToolBar toolBar, @NonNull MagicIndicator tabIndicator, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMyGroupChatBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it names the view that was not found.
        int id;
        missingId: {
            // toolBar is read from the common_tool_bar id.
            id = ResourceIds.ViewIds.common_tool_bar;
            CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.tab_indicator;
            MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Unlike most of these bindings, the root here is cast to ConstraintLayout; a
            // different top element throws ClassCastException.
            return new ActivityMyGroupChatBinding((ConstraintLayout) rootView, toolBar, tabIndicator, viewPager);
        }
        // Example: if common_tool_bar is found but tab_indicator is not, id holds tab_indicator's
        // value, that name goes into the message, and view_pager is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
