/*
 * Gives typed access to the views of the custom toolbar layout, whose root is a Toolbar. Either
 * inflate overload inflates the layout detached, adds it to the parent itself when asked, and
 * hands the root to bind. bind looks up each required child by id in a fixed order. The first
 * lookup that returns null ends the search and becomes a NullPointerException naming that id's
 * resource; otherwise every view goes to the constructor. The root Toolbar fills two fields, so
 * both always refer to the same view.
 */
package com.talvirel.module_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_share.ShareChannelAdapter;

public final class CommonCustomToolbarBinding implements ViewBinding {
    /**
     * The inflated root, also returned by getRoot; bind passes the same object for
     * secondaryToolbar.
     */
    @NonNull
    public final Toolbar rootToolbar;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView iconCenter;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout leftContainer;

    @NonNull
    public final RelativeLayout rightContainer;

    @NonNull
    public final View divider;

    /**
     * Not looked up by id: bind fills it with the root view cast to Toolbar, so it is always the
     * same object as rootToolbar.
     */
    @NonNull
    public final Toolbar secondaryToolbar;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters come in the order bind finds the views, which differs from the field order, so
     * positional callers must follow this list.
     */
    public CommonCustomToolbarBinding(@NonNull Toolbar rootToolbar, @NonNull ImageView iconLeft,
            @NonNull ImageView iconRight, @NonNull ImageView iconCenter,
            @NonNull LinearLayout container, @NonNull RelativeLayout leftContainer,
            @NonNull RelativeLayout rightContainer, @NonNull View divider,
            @NonNull Toolbar secondaryToolbar, @NonNull View bottomDivider,
            @NonNull TextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull TextView actionText) {
        this.rootToolbar = rootToolbar;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconCenter = iconCenter;
        this.container = container;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.divider = divider;
        this.secondaryToolbar = secondaryToolbar;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootToolbar;
    }

    /**
     * Inflates with no parent, so LayoutInflater generates no parent layout params for the root.
     */
    @NonNull
    public static CommonCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root instead of the parent,
        // which is what bind must receive; attaching is done separately by addView.
        View root = inflater.inflate(ShareChannelAdapter.Layout.common_custom_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's Toolbar root, since it is cast to Toolbar; a root of another
     * type fails with ClassCastException.
     */
    @NonNull
    public static CommonCustomToolbarBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child view is missing; its id is reported below.
        int id;
        // Lookups run in constructor parameter order, so when several views are absent only the
        // first one checked is reported.
        missingId: {
            id = ShareChannelAdapter.Id.icon_left;
            // findChildViewById searches the descendants of the root but not the root itself, so a
            // view with this id anywhere below the root matches.
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = ShareChannelAdapter.Id.icon_right;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = ShareChannelAdapter.Id.icon_center;
            ImageView iconCenter = ViewBindings.findChildViewById(rootView, id);
            if (iconCenter == null) {
                break missingId;
            }

            id = ShareChannelAdapter.Id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ShareChannelAdapter.Id.left_container;
            RelativeLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = ShareChannelAdapter.Id.right_container;
            RelativeLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = ShareChannelAdapter.Id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root cannot be found by findChildViewById, which only looks below it, so this
            // view is taken from rootView directly and needs no missing check.
            Toolbar secondaryToolbar = (Toolbar) rootView;

            id = ShareChannelAdapter.Id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = ShareChannelAdapter.Id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ShareChannelAdapter.Id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ShareChannelAdapter.Id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The first and the ninth arguments are both the root Toolbar.
            return new CommonCustomToolbarBinding((Toolbar) rootView, iconLeft, iconRight,
                    iconCenter, container, leftContainer, rightContainer, divider, secondaryToolbar,
                    bottomDivider, titleText, subtitleText, actionText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; an
        // id with no resource name throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
