/*
 * Binds a layout holding a toolbar above a FrameLayout container. inflate builds the tree and
 * passes the root to bind, which finds both views by id and builds the binding, throwing if either
 * is missing. getRoot returns the LinearLayout root.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.CommonToolBar;

/**
 * ViewBinding 实现类。
 */
public final class ActivityOtherPeopleGroupChatBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CommonToolBar toolBar;

    /**
     * A FrameLayout found under the content_container id, distinct from the root.
     */
    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public static ActivityOtherPeopleGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtherPeopleGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // 通过当前视图所在的位置作为父视图，填充当前布局，并把当前布局添加到父视图中
        View rootView = inflater.inflate(ResourceIds.LayoutIds.activity_other_people_group_chat, parent, false);
        // Inflated with false and then added to parent here; attachToParent true with a null
        // parent throws NullPointerException.
        if (attachToParent) parent.addView(rootView);
        // 通过根视图调用 bind(View) 方法去绑定视图
        return bind(rootView);
    }

    public ActivityOtherPeopleGroupChatBinding(@NonNull LinearLayout rootLayout, @NonNull CommonToolBar toolBar, @NonNull FrameLayout contentContainer) {
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityOtherPeopleGroupChatBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a failed lookup leaves the missing id for the error
        // message.
        int id;
        missingId: {
            // toolBar is looked up under common_tool_bar.
            id = ResourceIds.ViewIds.common_tool_bar;
            CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityOtherPeopleGroupChatBinding((LinearLayout) rootView, toolBar, contentContainer);
        }
        // Reached only by a break; for example, a missing content_container leaves its id here and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
