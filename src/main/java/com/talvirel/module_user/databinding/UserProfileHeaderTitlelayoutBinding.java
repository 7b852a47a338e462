/*
 * Binds the profile title bar layout, whose root must be a Toolbar, by finding eight child views
 * by id and keeping them with the root in public final fields. Both inflate methods inflate the
 * layout and call bind. bind checks the lookups in a fixed order and throws a NullPointerException
 * naming the first missing id. The root Toolbar is stored both as rootView and as innerToolbar.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.RadiusImageView;

import app.res.AppResources;

/**
 * 标题
 */
public final class UserProfileHeaderTitlelayoutBinding implements ViewBinding {
    /**
     * The inflated root; bind passes the same Toolbar again into innerToolbar.
     */
    @NonNull
    public final Toolbar rootView;

    /**
     * Found by id toolbarAvatar, not by an id named avatar. coverAvatar has the same type, so only
     * argument order keeps the two apart.
     */
    @NonNull
    public final RadiusImageView avatar;

    /**
     * Filled through the parameter backArrow. moreIcon, filled through settingButton, shares the
     * type AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView moreIcon;

    /**
     * Filled from id searchContainer through the parameter searchCard.
     */
    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final RadiusImageView coverAvatar;

    /**
     * Filled from id titleContainer through the parameter titleCard.
     */
    @NonNull
    public final RelativeLayout titleContainer;

    /**
     * Not looked up by id: bind passes the root Toolbar here, so this is the same view as
     * rootView.
     */
    @NonNull
    public final Toolbar innerToolbar;

    /**
     * Kept as a plain View, so bind needs no cast for it and a view of any class with id divider
     * is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Filled from id actionButton through the parameter followButton.
     */
    @NonNull
    public final ShapeTextView actionButton;

    @NonNull
    public static UserProfileHeaderTitlelayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserProfileHeaderTitlelayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done below. When attachToParent is
        // true, the parent must therefore be non-null.
        View view = layoutInflater.inflate(AppResources.Layout2.userProfileHeaderTitlelayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Parameters are positional and must match the argument order in bind. avatar and coverAvatar
     * share RadiusImageView, and backIcon and moreIcon share AppCompatImageView, so swapping
     * either pair still compiles.
     */
    public UserProfileHeaderTitlelayoutBinding(@NonNull Toolbar rootView, @NonNull RadiusImageView avatar,
                                               @NonNull AppCompatImageView backArrow, @NonNull AppCompatImageView settingButton,
                                               @NonNull LinearLayout searchCard, @NonNull RadiusImageView coverAvatar,
                                               @NonNull RelativeLayout titleCard, @NonNull Toolbar toolbar,
                                               @NonNull View bgSpace, @NonNull ShapeTextView followButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.backIcon = backArrow;
        this.moreIcon = settingButton;
        this.searchContainer = searchCard;
        this.coverAvatar = coverAvatar;
        this.titleContainer = titleCard;
        this.innerToolbar = toolbar;
        this.divider = bgSpace;
        this.actionButton = followButton;
    }

    @NonNull
    public static UserProfileHeaderTitlelayoutBinding bind(@NonNull View view) {
        // Each id is stored in id before its lookup, so the exception at the end names the view
        // that was missing. For example, if moreIcon is absent, the message carries moreIcon's
        // resource name.
        int id = AppResources.Id.toolbarAvatar;
        RadiusImageView radiusImageView = (RadiusImageView) ViewBindings.findChildViewById(view, id);
        if (radiusImageView != null) {
            id = AppResources.Id.backIcon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = AppResources.Id.moreIcon;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = AppResources.Id.searchContainer;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = AppResources.Id.coverAvatar;
                        RadiusImageView radiusImageView2 = (RadiusImageView) ViewBindings.findChildViewById(view, id);
                        if (radiusImageView2 != null) {
                            id = AppResources.Id.titleContainer;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout != null) {
                                // Reached only after six lookups succeed; a root that is not a
                                // Toolbar then throws ClassCastException here.
                                Toolbar toolbar = (Toolbar) view;
                                id = AppResources.Id.divider;
                                // No cast is needed, because the divider is held as View.
                                View findChildViewById = ViewBindings.findChildViewById(view, id);
                                if (findChildViewById != null) {
                                    id = AppResources.Id.actionButton;
                                    ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, id);
                                    if (shapeTextView != null) {
                                        return new UserProfileHeaderTitlelayoutBinding(
                                                toolbar,
                                                radiusImageView,
                                                appCompatImageView,
                                                appCompatImageView2,
                                                linearLayout,
                                                radiusImageView2,
                                                relativeLayout,
                                                toolbar,
                                                findChildViewById,
                                                shapeTextView
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the id's
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }
}
