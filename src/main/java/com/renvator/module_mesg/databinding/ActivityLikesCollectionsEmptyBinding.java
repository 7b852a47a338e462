/*
 * Binds the empty-state layout for the likes and collections screen. inflate creates the tree and
 * hands it to bind, which finds the single image by id and builds the binding. bind throws if the
 * image is missing, and getRoot returns the LinearLayout root.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

/**
 * ViewBinding 实现类。
 */
public final class ActivityLikesCollectionsEmptyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Found under the empty_image id; bind only returns a binding once this lookup has succeeded.
     */
    @NonNull
    public final AppCompatImageView emptyImage;

    @NonNull
    public static ActivityLikesCollectionsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLikesCollectionsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // 通过当前视图所在的位置作为父视图，填充当前布局，并把当前布局添加到父视图中
        View rootView = inflater.inflate(ResourceIds.LayoutIds.activity_likes_collections_empty, parent, false);
        // Inflated with false and attached here by hand; a null parent with attachToParent true
        // throws NullPointerException.
        if (attachToParent) parent.addView(rootView);
        // 通过根视图调用 bind(View) 方法去绑定视图
        return bind(rootView);
    }

    public ActivityLikesCollectionsEmptyBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView emptyImage) {
        this.rootLayout = rootLayout;
        this.emptyImage = emptyImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLikesCollectionsEmptyBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, a break out of this block can only mean empty_image was not found.
        missingId: {
            id = ResourceIds.ViewIds.empty_image;
            AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            // Casts the root, so the layout's top element must be a LinearLayout or
            // ClassCastException is thrown.
            return new ActivityLikesCollectionsEmptyBinding((LinearLayout) rootView, emptyImage);
        }
        // id still holds empty_image's value, so the message reads "Missing required view with ID:
        // " followed by that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
