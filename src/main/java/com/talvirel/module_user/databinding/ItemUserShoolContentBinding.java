/*
 * Binds the ItemUserShoolContent layout, a ShapeRelativeLayout root with an icon, a thumbnail and
 * a title, to typed fields. inflate loads the layout and calls bind. bind finds the icon, the
 * thumbnail and the title in that order, and throws a NullPointerException naming the first id it
 * cannot find. The icon is typed as AppCompatImageView, while the thumbnail is a plain ImageView.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;

import app.res.AppResources;

public final class ItemUserShoolContentBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ShapeRelativeLayout root;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView titleText;

    @NonNull
    public static ItemUserShoolContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserShoolContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent helps build layout params for the root. Attaching is done only by the check
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.item_user_shool_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserShoolContentBinding bind(@NonNull View rootView) {
        // i always holds the id being looked up. For example, a missing thumbnail leaves i at
        // school_thumbnail_image, and the throw reports that id.
        int i = AppResources.Id.school_icon_image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (appCompatImageView != null) {
            i = AppResources.Id.school_thumbnail_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = AppResources.Id.school_title_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    // The root is cast only after all three children are found. A root that is not
                    // a ShapeRelativeLayout throws ClassCastException at this point.
                    return new ItemUserShoolContentBinding((ShapeRelativeLayout) rootView, appCompatImageView, imageView, textView);
                }
            }
        }
        // Runs only when a lookup returned null. The message carries the resource name of the id
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public ItemUserShoolContentBinding(@NonNull ShapeRelativeLayout rootView, @NonNull AppCompatImageView iconImage, @NonNull ImageView thumbnailImage, @NonNull TextView titleText) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeRelativeLayout getRoot() {
        return this.root;
    }
}
