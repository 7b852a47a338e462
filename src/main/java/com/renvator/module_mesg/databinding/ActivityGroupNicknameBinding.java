/*
 * Binds the group-nickname layout. inflate produces the view tree and routes its root through
 * bind. bind finds the included toolbar, the name input and a text view by id, and wraps the
 * toolbar view in CustomGroupNicknameToolbarBinding. It then builds the binding, and it throws as
 * soon as a child is missing, so a binding it returns holds all three parts.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.edit.NameInputView;

/**
 * ViewBinding 实现类。
 */
public final class ActivityGroupNicknameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * A nested binding over the view found under nickname_toolbar, giving typed access to the
     * toolbar's own children.
     */
    @NonNull
    public final CustomGroupNicknameToolbarBinding toolbarBinding;

    @NonNull
    public final NameInputView nameInput;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public static ActivityGroupNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // 通过当前视图所在的位置作为父视图，填充当前布局，并把当前布局添加到父视图中
        View rootView = inflater.inflate(ResourceIds.LayoutIds.activity_group_nickname, parent, false);
        // Attached by hand after inflating with false; passing attachToParent true with a null
        // parent throws NullPointerException here.
        if (attachToParent) parent.addView(rootView);
        // 通过根视图调用 bind(View) 方法去绑定视图
        return bind(rootView);
    }

    public ActivityGroupNicknameBinding(@NonNull LinearLayout rootLayout, @NonNull CustomGroupNicknameToolbarBinding toolbarBinding, @NonNull NameInputView nameInput, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.nameInput = nameInput;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGroupNicknameBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so a failed lookup leaves it set for the error built
        // after the block.
        int id;
        missingId: {
            id = ResourceIds.ViewIds.nickname_toolbar;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // The nested bind runs right after the toolbar view is found, before name_input is
            // checked.
            CustomGroupNicknameToolbarBinding binding_toolbarBinding = CustomGroupNicknameToolbarBinding.bind(toolbarBinding);

            id = ResourceIds.ViewIds.name_input;
            NameInputView nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            // titleText is filled from the nickname_text id.
            id = ResourceIds.ViewIds.nickname_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityGroupNicknameBinding((LinearLayout) rootView, binding_toolbarBinding, nameInput, titleText);
        }
        // Reached only by a break, with id set to whichever of the three lookups failed; its
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
