/*
 * Binds the user_edit_title_layout layout, whose LinearLayout root is kept both as rootLayout and
 * as contentLayout, alongside an icon, a title, an action text and a subtitle. Both inflate
 * overloads go through bind, which searches four child ids in order. The first child it fails to
 * find stops construction with a NullPointerException that names its resource.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class UserEditTitleLayoutBinding implements ViewBinding {
    /**
     * Same object as contentLayout; bind passes the root for both.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The root itself, not a child found by id.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public static UserEditTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserEditTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root; a non-null parent only supplies
        // layout params.
        View root = inflater.inflate(AppResources.Layout2.user_edit_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public UserEditTitleLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout,
                                      @NonNull ImageView iconImage, @NonNull TextView titleText,
                                      @NonNull AppCompatTextView actionText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserEditTitleLayoutBinding bind(@NonNull View rootView) {
        int id;
        // This cast runs first, so a root of another type fails with ClassCastException before any
        // lookup.
        LinearLayout contentLayout = (LinearLayout) rootView;

        // iconImage comes from the title_icon id.
        id = AppResources.Id.title_icon;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = AppResources.Id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = AppResources.Id.action_text;
                AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
                if (actionText != null) {
                    id = AppResources.Id.subtitle_text;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The root is passed twice, filling both rootLayout and contentLayout.
                        return new UserEditTitleLayoutBinding(contentLayout, contentLayout, iconImage, titleText, actionText, subtitleText);
                    }
                }
            }
        }
        // If action_text is missing, subtitle_text is never searched and the message names
        // action_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
