/*
 * Binds the group chat search layout: a search field, an included refresh list, a toolbar view and
 * a cancel text. Either inflate overload passes the root to bind. bind checks each ID in order and
 * throws NullPointerException naming the first one missing. The refresh list is wrapped in
 * BaseCommonRefreshRecyclerviewBinding, so its inner views come from that binding and not from
 * fields here.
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

public final class ActivityGroupChatSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatEditText searchEdit;

    /**
     * A binding, not a view; its root is the view with ID refresh_list, and its own fields expose
     * the views inside it.
     */
    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding listBinding;

    /**
     * This toolbar is a CommonToolBar view found by the ID toolbar. The edit and announcement
     * screens instead hold a nested toolbar binding.
     */
    @NonNull
    public final CommonToolBar toolbar;

    @NonNull
    public final AppCompatTextView cancelText;

    @NonNull
    public static ActivityGroupChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflater. When attachToParent is true, the
     * root is added by hand and parent must not be null.
     */
    @NonNull
    public static ActivityGroupChatSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ResourceIds.LayoutIds.activity_group_chat_search;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ActivityGroupChatSearchBinding(@NonNull LinearLayout rootLayout,
            @NonNull AppCompatEditText searchEdit,
            @NonNull BaseCommonRefreshRecyclerviewBinding listBinding,
            @NonNull CommonToolBar toolbar,
            @NonNull AppCompatTextView cancelText) {
        this.rootLayout = rootLayout;
        this.searchEdit = searchEdit;
        this.listBinding = listBinding;
        this.toolbar = toolbar;
        this.cancelText = cancelText;
    }

    @NonNull
    public static ActivityGroupChatSearchBinding bind(@NonNull View view) {
        int editId = ResourceIds.ViewIds.search_edit;
        // The search field is checked first, so when several views are missing the exception names
        // search_edit.
        AppCompatEditText searchEdit = ViewBindings.findChildViewById(view, editId);
        if (searchEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(editId));
        }

        int listId = ResourceIds.ViewIds.refresh_list;
        View listView = ViewBindings.findChildViewById(view, listId);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(listId));
        }
        // Binding the include also checks the views inside it, so a missing inner child fails
        // inside this call instead of with a message naming refresh_list.
        BaseCommonRefreshRecyclerviewBinding listBinding = BaseCommonRefreshRecyclerviewBinding
                .bind(listView);

        int toolbarId = ResourceIds.ViewIds.toolbar;
        CommonToolBar toolbar = ViewBindings.findChildViewById(view, toolbarId);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(toolbarId));
        }

        int cancelId = ResourceIds.ViewIds.cancel_text;
        AppCompatTextView cancelText = ViewBindings.findChildViewById(view, cancelId);
        if (cancelText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(cancelId));
        }

        // The root is cast to LinearLayout last, and throws ClassCastException if the layout's top
        // view is another type.
        return new ActivityGroupChatSearchBinding((LinearLayout) view, searchEdit, listBinding,
                toolbar, cancelText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, the same root the inflate overloads
        // created.
        return rootLayout;
    }
}
