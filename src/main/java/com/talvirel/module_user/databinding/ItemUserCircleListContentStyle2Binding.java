/*
 * Binds the circle-list content item layout to typed view fields. inflate loads the layout and
 * hands its root to bind. bind looks up six child views by id in a fixed order: icon, badge,
 * avatar, photo, thumbnail, then title. If any of them is absent, bind throws at once and names
 * the id it could not find. The root ShapeRelativeLayout is stored in both root and content, so
 * those two fields refer to one view.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.res.AppResources;

public final class ItemUserCircleListContentStyle2Binding implements ViewBinding {
    @NonNull
    public final RadiusImageView avatarImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final ShapeRelativeLayout content;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final RadiusImageView photoImage;
    @NonNull
    public final ShapeRelativeLayout root;
    @NonNull
    public final RadiusImageView thumbnailImage;
    @NonNull
    public final FontWeightTextView titleText;

    /**
     * With no parent, the inflater has nothing from which to build layout params for the root, and
     * the view is left unattached.
     */
    @NonNull
    public static ItemUserCircleListContentStyle2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserCircleListContentStyle2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params for the root.
        // Attaching is left to the check below. When attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(AppResources.Layout2.item_user_circle_list_content_style2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserCircleListContentStyle2Binding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress. A null result falls through to the
        // throw, which reports that id. For example, if the icon is found but no badge is, i is
        // circle_badge_image at the throw.
        int i = AppResources.Id.circle_icon_image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (appCompatImageView != null) {
            i = AppResources.Id.circle_badge_image;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (appCompatImageView2 != null) {
                // Assumes the layout's root is a ShapeRelativeLayout. Any other root type throws
                // ClassCastException here, after the icon and badge were found.
                ShapeRelativeLayout shapeRelativeLayout = (ShapeRelativeLayout) rootView;
                i = AppResources.Id.circle_avatar_image;
                RadiusImageView radiusImageView = (RadiusImageView) ViewBindings.findChildViewById(rootView, i);
                if (radiusImageView != null) {
                    i = AppResources.Id.circle_photo_image;
                    RadiusImageView radiusImageView2 = (RadiusImageView) ViewBindings.findChildViewById(rootView, i);
                    if (radiusImageView2 != null) {
                        i = AppResources.Id.circle_thumbnail_image;
                        RadiusImageView radiusImageView3 = (RadiusImageView) ViewBindings.findChildViewById(rootView, i);
                        if (radiusImageView3 != null) {
                            i = AppResources.Id.circle_title_text;
                            FontWeightTextView fontWeightTextView = (FontWeightTextView) ViewBindings.findChildViewById(rootView, i);
                            if (fontWeightTextView != null) {
                                // Argument order follows the constructor: root, icon, badge,
                                // content (the root again), avatar, photo, thumbnail, title.
                                return new ItemUserCircleListContentStyle2Binding(shapeRelativeLayout, appCompatImageView, appCompatImageView2, shapeRelativeLayout, radiusImageView, radiusImageView2, radiusImageView3, fontWeightTextView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id held in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Stores the views exactly as given, with no checks. bind is the path that proves each one
     * exists before calling this.
     */
    public ItemUserCircleListContentStyle2Binding(@NonNull ShapeRelativeLayout rootView, @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView badgeImage, @NonNull ShapeRelativeLayout content, @NonNull RadiusImageView avatarImage, @NonNull RadiusImageView photoImage, @NonNull RadiusImageView thumbnailImage, @NonNull FontWeightTextView titleText) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.content = content;
        this.avatarImage = avatarImage;
        this.photoImage = photoImage;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeRelativeLayout getRoot() {
        return this.root;
    }
}
