/*
 * Binds the views of the screen for adding group members: a search input, a friends list, a
 * selected list, a toolbar, a confirm text, and a nested refresh layout held as its own binding
 * object. Both inflate overloads end in bind. bind finds each view by ID in a fixed order, throws
 * naming the first one missing, and otherwise builds the binding around a LinearLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;
import com.renvator.module_common.widget.CommonToolBar;

public final class ActivityGroupMemberAddBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Wraps the included refresh layout as a separate binding rather than a plain view, so its
     * inner views are reached through this object.
     */
    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshContent;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final RecyclerView selectedList;

    @NonNull
    public final RecyclerView friendsList;

    @NonNull
    public final CommonToolBar toolBar;

    @NonNull
    public final AppCompatTextView confirmText;

    /**
     * friendsList and selectedList share the RecyclerView type, so keep their order matched
     * between this signature and the constructor call in bind; a swap would still compile.
     */
    public ActivityGroupMemberAddBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText searchInput,
            @NonNull BaseCommonRefreshRecyclerviewBinding refreshContent,
            @NonNull RecyclerView friendsList,
            @NonNull RecyclerView selectedList,
            @NonNull CommonToolBar toolBar,
            @NonNull AppCompatTextView confirmText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.refreshContent = refreshContent;
        this.friendsList = friendsList;
        this.selectedList = selectedList;
        this.toolBar = toolBar;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as this layout's root rather than parent. With
        // attachToParent true, parent must be non-null for the addView call.
        final View root = inflater.inflate(ResourceIds.LayoutIds.activity_group_member_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupMemberAddBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.ViewIds.friend_search_input;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.refresh_content;
            // The included layout is first found as a plain View, because the null check has to
            // run before the view is handed to the nested binding.
            View refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }
            // The nested bind runs before friends_list and the later views are checked. If it
            // throws, that error is reported instead of any later missing ID from this layout.
            BaseCommonRefreshRecyclerviewBinding refreshContent = BaseCommonRefreshRecyclerviewBinding.bind(refreshView);

            id = ResourceIds.ViewIds.friends_list;
            RecyclerView friendsList = ViewBindings.findChildViewById(rootView, id);
            if (friendsList == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.selected_list;
            RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
            if (selectedList == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.tool_bar;
            CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.confirm_text;
            AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root cast requires a LinearLayout.
            return new ActivityGroupMemberAddBinding((LinearLayout) rootView, searchInput,
                    refreshContent, friendsList, selectedList, toolBar, confirmText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
