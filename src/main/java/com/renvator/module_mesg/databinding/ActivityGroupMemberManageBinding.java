/*
 * Binds the group-member management layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id, wraps the included refresh
 * layout in its own binding, and passes everything to the constructor. The fields are final, and
 * getRoot returns the LinearLayout at the top of the tree. Callers use inflate, or call bind alone
 * on a tree inflated elsewhere. bind throws as soon as a required child is absent, so a binding it
 * returns has every field filled.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;
import com.renvator.module_common.widget.CommonToolBar;

/**
 * ViewBinding 实现类。
 */
public final class ActivityGroupMemberManageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView topImage;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView clearImage;

    /**
     * Holds a nested binding, not a view: bind wraps the view found under refresh_layout with
     * BaseCommonRefreshRecyclerviewBinding.bind, so the inner views are reached through this
     * object.
     */
    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshLayout;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public final RecyclerView selectedList;

    @NonNull
    public final ShapeRelativeLayout shapeLayout;

    @NonNull
    public final CommonToolBar toolBar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static ActivityGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // 通过当前视图所在的位置作为父视图，填充当前布局，并把当前布局添加到父视图中
        View rootView = inflater.inflate(ResourceIds.LayoutIds.activity_group_member_manage, parent, false);
        // Inflation always passes false and attaching happens here instead, while parent is still
        // given to inflate so the root's layout params are generated from it. With attachToParent
        // true and a null parent this line throws NullPointerException.
        if (attachToParent) parent.addView(rootView);
        // 通过根视图调用 bind(View) 方法去绑定视图
        return bind(rootView);
    }

    /**
     * Stores the references as given without checking them; bind is the path that first confirms
     * each view exists.
     */
    public ActivityGroupMemberManageBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView topImage, @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView clearImage, @NonNull BaseCommonRefreshRecyclerviewBinding refreshLayout, @NonNull RecyclerView memberList, @NonNull RecyclerView selectedList, @NonNull ShapeRelativeLayout shapeLayout, @NonNull CommonToolBar toolBar, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.topImage = topImage;
        this.searchInput = searchInput;
        this.clearImage = clearImage;
        this.refreshLayout = refreshLayout;
        this.memberList = memberList;
        this.selectedList = selectedList;
        this.shapeLayout = shapeLayout;
        this.toolBar = toolBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGroupMemberManageBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so when one fails it still holds the missing id and
        // the code after the block can name it.
        int id;
        missingId: {
            id = ResourceIds.ViewIds.top_image;
            AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            // The searchInput field is filled from the member_search_input id.
            id = ResourceIds.ViewIds.member_search_input;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.clear_image;
            AppCompatImageView clearImage = ViewBindings.findChildViewById(rootView, id);
            if (clearImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.refresh_layout;
            View refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            // The included layout's children are bound here, by the nested class's own bind,
            // before the remaining lookups run.
            BaseCommonRefreshRecyclerviewBinding binding_refreshLayout = BaseCommonRefreshRecyclerviewBinding.bind(refreshLayout);

            id = ResourceIds.ViewIds.member_list;
            RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.selected_list;
            RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
            if (selectedList == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.shape_layout;
            ShapeRelativeLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
            if (shapeLayout == null) {
                break missingId;
            }

            // toolBar is read from the search_tool_bar id.
            id = ResourceIds.ViewIds.search_tool_bar;
            CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so the layout's top element must be a
            // LinearLayout or this cast throws ClassCastException.
            return new ActivityGroupMemberManageBinding((LinearLayout) rootView, topImage, searchInput, clearImage, binding_refreshLayout, memberList, selectedList, shapeLayout, toolBar, titleText);
        }
        // Reached only through a break. Example: top_image and member_search_input are found but
        // clear_image is not; id still holds clear_image's value, the message names that entry,
        // and the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
