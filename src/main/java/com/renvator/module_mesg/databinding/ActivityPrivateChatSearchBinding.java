/*
 * Binds the private-chat search layout. inflate creates the view tree and gives its root to bind.
 * bind finds the search field, the included refresh layout, the toolbar and a cancel text by id,
 * wraps the refresh layout in its own binding, and builds the binding. It throws on the first
 * missing view, so a binding it returns has every field set. getRoot returns the LinearLayout
 * root.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;
import com.renvator.module_common.widget.CommonToolBar;

/**
 * ViewBinding 实现类。
 */
public final class ActivityPrivateChatSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * A nested binding over the view found under refresh_layout; its inner views are reached
     * through this object.
     */
    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshLayout;

    @NonNull
    public final CommonToolBar toolBar;

    @NonNull
    public final AppCompatTextView cancelText;

    @NonNull
    public static ActivityPrivateChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivateChatSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // 通过当前视图所在的位置作为父视图，填充当前布局，并把当前布局添加到父视图中
        View rootView = inflater.inflate(ResourceIds.LayoutIds.activity_private_chat_search, parent, false);
        // attachToParent is honoured here after inflating with false; a null parent combined with
        // true throws NullPointerException.
        if (attachToParent) parent.addView(rootView);
        // 通过根视图调用 bind(View) 方法去绑定视图
        return bind(rootView);
    }

    public ActivityPrivateChatSearchBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatEditText searchInput, @NonNull BaseCommonRefreshRecyclerviewBinding refreshLayout, @NonNull CommonToolBar toolBar, @NonNull AppCompatTextView cancelText) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
        this.toolBar = toolBar;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPrivateChatSearchBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup, so when a lookup fails the code after the block can
        // report which view was missing.
        int id;
        missingId: {
            id = ResourceIds.ViewIds.search_input;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.refresh_layout;
            View refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            // The included layout is bound through the nested class's bind as soon as its view is
            // found, before the toolbar lookup.
            BaseCommonRefreshRecyclerviewBinding binding_refreshLayout = BaseCommonRefreshRecyclerviewBinding.bind(refreshLayout);

            // toolBar is read from the search_tool_bar id.
            id = ResourceIds.ViewIds.search_tool_bar;
            CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.cancel_text;
            AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            // Casts the root, so the layout's top element must be a LinearLayout or
            // ClassCastException is thrown.
            return new ActivityPrivateChatSearchBinding((LinearLayout) rootView, searchInput, binding_refreshLayout, toolBar, cancelText);
        }
        // Example: if search_input and refresh_layout are found but search_tool_bar is not, id
        // holds search_tool_bar's value, the message names it, and cancel_text is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
