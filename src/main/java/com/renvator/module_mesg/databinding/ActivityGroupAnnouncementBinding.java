/*
 * Binds the group announcement layout. The inflate overloads inflate it and pass the root to bind,
 * which finds the toolbar include, an editable field and a text view by ID. bind throws
 * NullPointerException naming the first one absent. The toolbar field holds its own binding, and
 * getRoot gives back the LinearLayout that bind received.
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

public final class ActivityGroupAnnouncementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CustomGroupAnnouncementToolbarBinding toolbar;

    @NonNull
    public final AppCompatEditText announcementEdit;

    @NonNull
    public final AppCompatTextView announcementText;

    @NonNull
    public static ActivityGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself; the parent only supplies layout params. Calling
     * this with attachToParent true and a null parent throws on addView.
     */
    @NonNull
    public static ActivityGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ResourceIds.LayoutIds.activity_group_announcement;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ActivityGroupAnnouncementBinding(@NonNull LinearLayout rootLayout,
            @NonNull CustomGroupAnnouncementToolbarBinding toolbar,
            @NonNull AppCompatEditText announcementEdit,
            @NonNull AppCompatTextView announcementText) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.announcementEdit = announcementEdit;
        this.announcementText = announcementText;
    }

    @NonNull
    public static ActivityGroupAnnouncementBinding bind(@NonNull View view) {
        int toolbarId = ResourceIds.ViewIds.custom_toolbar;
        // findChildViewById searches the children of view and their descendants but never matches
        // view itself, so the root cannot satisfy any of these IDs.
        View toolbarView = ViewBindings.findChildViewById(view, toolbarId);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(toolbarId));
        }
        // Wraps the included toolbar in its own binding, so its inner views are checked here and
        // reachable through the toolbar field.
        CustomGroupAnnouncementToolbarBinding toolbar = CustomGroupAnnouncementToolbarBinding.bind(toolbarView);

        int editId = ResourceIds.ViewIds.announcement_edit;
        // Both the edit field and the text view are required. A missing one throws before the
        // binding object is built, so no half-filled binding is ever returned.
        AppCompatEditText announcementEdit = ViewBindings.findChildViewById(view, editId);
        if (announcementEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(editId));
        }

        int textId = ResourceIds.ViewIds.announcement_text;
        AppCompatTextView announcementText = ViewBindings.findChildViewById(view, textId);
        if (announcementText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(textId));
        }

        // Casting the root throws ClassCastException if the layout's top view is not a
        // LinearLayout.
        return new ActivityGroupAnnouncementBinding((LinearLayout) view, toolbar, announcementEdit,
                announcementText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
