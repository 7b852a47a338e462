/*
 * Binds the four required child views of the group info screen layout to final fields under a
 * LinearLayout root. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up the toolbar, name, intro and member count views in that order, throws naming the first
 * one absent, and otherwise builds the binding.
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

import com.renvator.module_common.widget.CommonToolBar;

public final class ActivityGroupInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView introText;

    @NonNull
    public final AppCompatTextView memberCountText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final CommonToolBar toolBar;

    /**
     * Parameter order matches the call in bind. Three of these are AppCompatTextView, so swapping
     * nameText, introText or memberCountText would still compile but bind the wrong views.
     */
    public ActivityGroupInfoBinding(@NonNull LinearLayout rootView,
            @NonNull CommonToolBar toolBar,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView introText,
            @NonNull AppCompatTextView memberCountText) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.nameText = nameText;
        this.introText = introText;
        this.memberCountText = memberCountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return this layout's root instead of parent, and attaching
        // happens on the next line. When attachToParent is true, parent must be non-null.
        final View root = inflater.inflate(ResourceIds.LayoutIds.activity_group_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupInfoBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup the block is left with id set to that view's ID. For example, a
        // missing intro_text means the toolbar and name were already found, and the message names
        // intro_text.
        missingId: {
            id = ResourceIds.ViewIds.tool_bar;
            CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.intro_text;
            AppCompatTextView introText = ViewBindings.findChildViewById(rootView, id);
            if (introText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.member_count_text;
            AppCompatTextView memberCountText = ViewBindings.findChildViewById(rootView, id);
            if (memberCountText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityGroupInfoBinding((LinearLayout) rootView, toolBar, nameText,
                    introText, memberCountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
