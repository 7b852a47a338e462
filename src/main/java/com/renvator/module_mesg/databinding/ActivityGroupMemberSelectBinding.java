/*
 * Binds the group-member selection layout. inflate creates the view tree and hands its root to
 * bind. bind finds the title, toolbar, search field and list by id and builds a binding with final
 * fields, throwing if any of them is absent. getRoot returns the LinearLayout root.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.CommonToolBar;

/**
 * ViewBinding 实现类。
 */
public final class ActivityGroupMemberSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final CommonToolBar toolBar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public static ActivityGroupMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupMemberSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // 通过当前视图所在的位置作为父视图，填充当前布局，并把当前布局添加到父视图中
        View rootView = inflater.inflate(ResourceIds.LayoutIds.activity_group_member_select, parent, false);
        // The layout is inflated with false and attached by hand here; a null parent with
        // attachToParent true throws NullPointerException.
        if (attachToParent) parent.addView(rootView);
        // 通过根视图调用 bind(View) 方法去绑定视图
        return bind(rootView);
    }

    public ActivityGroupMemberSelectBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleView, @NonNull CommonToolBar toolBar, @NonNull EditText searchInput, @NonNull RecyclerView memberList) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.toolBar = toolBar;
        this.searchInput = searchInput;
        this.memberList = memberList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGroupMemberSelectBinding bind(@NonNull View rootView) {
        // Each id is assigned before its lookup, so a failed lookup leaves the missing id in place
        // for the error message after the block.
        int id;
        missingId: {
            id = ResourceIds.ViewIds.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // toolBar is looked up under common_tool_bar.
            id = ResourceIds.ViewIds.common_tool_bar;
            CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // memberList is read from the select_member_list id.
            id = ResourceIds.ViewIds.select_member_list;
            RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }

            // The root is cast, not looked up: a layout whose top element is not a LinearLayout
            // makes this throw ClassCastException.
            return new ActivityGroupMemberSelectBinding((LinearLayout) rootView, titleView, toolBar, searchInput, memberList);
        }
        // getResourceName turns the stored id into its resource name. For example, a missing
        // search_input leaves that id here, the message names it, and select_member_list is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
