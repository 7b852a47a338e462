/*
 * Ties the views of the group chat editing layout to typed final fields, so callers reach them
 * without their own lookups. Both inflate overloads inflate the layout and hand its root to bind.
 * bind finds each required child by resource ID, wraps the included toolbar in its own binding,
 * and stops with an exception at the first missing view. The finished object only holds
 * references, and getRoot returns the view that bind received.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.edit.NameInputView;

public final class ActivityEditGroupChatBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Holds a nested binding for the view with ID custom_toolbar rather than the view itself, so
     * the toolbar's own children are reached through it.
     */
    @NonNull
    public final CustomGroupEditToolbarBinding toolbar;

    @NonNull
    public final EditText input;

    @NonNull
    public final NameInputView nameInput;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView muteText;

    @NonNull
    public final AppCompatTextView clearText;

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityEditGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when attaching, so the parent only supplies layout params
     * and the root is added by hand. When attachToParent is true, parent must not be null or the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static ActivityEditGroupChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ResourceIds.LayoutIds.activity_edit_group_chat;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores the references as given, with no checks; bind is the path that proves each view
     * exists before calling this.
     */
    public ActivityEditGroupChatBinding(@NonNull LinearLayout rootLayout,
            @NonNull CustomGroupEditToolbarBinding toolbar, @NonNull EditText input,
            @NonNull NameInputView nameInput, @NonNull RelativeLayout container,
            @NonNull SwitchCompat toggle, @NonNull AppCompatTextView hintText,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatTextView muteText, @NonNull AppCompatTextView clearText) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.input = input;
        this.nameInput = nameInput;
        this.container = container;
        this.toggle = toggle;
        this.hintText = hintText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.muteText = muteText;
        this.clearText = clearText;
    }

    @NonNull
    public static ActivityEditGroupChatBinding bind(@NonNull View view) {
        // IDs are checked in field order, so when several views are missing the exception names
        // the first one, custom_toolbar before input and the rest.
        int toolbarId = ResourceIds.ViewIds.custom_toolbar;
        View toolbarView = ViewBindings.findChildViewById(view, toolbarId);
        if (toolbarView == null) {
            // getResourceName turns the int ID into its readable resource name, so the message
            // says which layout entry is absent.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(toolbarId));
        }
        // Binding the include also checks the views inside it, so a missing child of the toolbar
        // fails inside that bind call rather than here.
        CustomGroupEditToolbarBinding toolbar = CustomGroupEditToolbarBinding.bind(toolbarView);

        int inputId = ResourceIds.ViewIds.input;
        EditText input = ViewBindings.findChildViewById(view, inputId);
        if (input == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(inputId));
        }

        int nameId = ResourceIds.ViewIds.name_input;
        NameInputView nameInput = ViewBindings.findChildViewById(view, nameId);
        if (nameInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(nameId));
        }

        int containerId = ResourceIds.ViewIds.container;
        RelativeLayout container = ViewBindings.findChildViewById(view, containerId);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(containerId));
        }

        int toggleId = ResourceIds.ViewIds.toggle;
        SwitchCompat toggle = ViewBindings.findChildViewById(view, toggleId);
        if (toggle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(toggleId));
        }

        int hintId = ResourceIds.ViewIds.hint_text;
        AppCompatTextView hintText = ViewBindings.findChildViewById(view, hintId);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(hintId));
        }

        int titleId = ResourceIds.ViewIds.title_text;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, titleId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(titleId));
        }

        int descId = ResourceIds.ViewIds.description_text;
        AppCompatTextView descriptionText = ViewBindings.findChildViewById(view, descId);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(descId));
        }

        int muteId = ResourceIds.ViewIds.mute_text;
        AppCompatTextView muteText = ViewBindings.findChildViewById(view, muteId);
        if (muteText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(muteId));
        }

        int clearId = ResourceIds.ViewIds.clear_text;
        AppCompatTextView clearText = ViewBindings.findChildViewById(view, clearId);
        if (clearText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(clearId));
        }

        // The root is cast only after every lookup succeeds, so a view that is not a LinearLayout
        // throws ClassCastException at this point.
        return new ActivityEditGroupChatBinding((LinearLayout) view, toolbar, input, nameInput,
                container, toggle, hintText, titleText, descriptionText, muteText, clearText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind was given, typed more narrowly than the View the
        // ViewBinding interface asks for.
        return rootLayout;
    }
}
