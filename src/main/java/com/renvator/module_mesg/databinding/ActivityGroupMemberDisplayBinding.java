/*
 * Binds the group member list screen: a member search input, a nested refresh layout wrapped in
 * its own binding, and a toolbar, all under a LinearLayout root. inflate inflates the layout and
 * calls bind. bind checks the three IDs in order, throws naming the first absent one, and
 * otherwise builds the binding.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;
import com.renvator.module_common.widget.CommonToolBar;

public final class ActivityGroupMemberDisplayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshContent;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final CommonToolBar toolBar;

    /**
     * Unlike bind, the constructor performs no null checks, so fields are non-null only when the
     * object is built through bind or given non-null views.
     */
    public ActivityGroupMemberDisplayBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText searchInput,
            @NonNull BaseCommonRefreshRecyclerviewBinding refreshContent,
            @NonNull CommonToolBar toolBar) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.refreshContent = refreshContent;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupMemberDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupMemberDisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return this layout's root rather than parent. When attachToParent is
        // true, parent must not be null, since addView is called on it.
        final View root = inflater.inflate(ResourceIds.LayoutIds.activity_group_member_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupMemberDisplayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This screen reads member_search_input, whereas the member-add screen reads
            // friend_search_input into a field of the same name.
            id = ResourceIds.ViewIds.member_search_input;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.refresh_content;
            // Found as a plain View so it can be null-checked before the nested binding is built
            // from it. Any exception from that nested bind escapes before tool_bar is looked up.
            View refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }
            BaseCommonRefreshRecyclerviewBinding refreshContent = BaseCommonRefreshRecyclerviewBinding.bind(refreshView);

            id = ResourceIds.ViewIds.tool_bar;
            CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            return new ActivityGroupMemberDisplayBinding((LinearLayout) rootView, searchInput,
                    refreshContent, toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
