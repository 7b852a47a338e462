/*
 * Binds the hot-banner item layout, a ConstraintLayout holding one ShapeImageView, and exposes
 * both as final fields; inflate creates the view tree and hands its root to bind, which finds the
 * image and builds the holder.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.renvator.module_circle.Resources2;

public final class ModuleCircleItemHotBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeImageView image;

    @NonNull
    public static ModuleCircleItemHotBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCircleItemHotBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the banner view rather than the parent; the
        // parent still supplies layout params.
        View root = inflater.inflate(Resources2.Layout2.moduleCircleItemHotBanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ModuleCircleItemHotBannerBinding(@NonNull ConstraintLayout root,
            @NonNull ShapeImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModuleCircleItemHotBannerBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        id = Resources2.Id.bannerImage;
        // findChildViewById searches the descendants of rootView. It yields null when no view
        // carries the id, and also when rootView is not a ViewGroup.
        ShapeImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            // getResourceName turns the numeric id into its full resource name, so the exception
            // says which view the layout lacks.
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is assumed to be a ConstraintLayout; any other root type fails here with
        // ClassCastException, after the child lookup has succeeded.
        return new ModuleCircleItemHotBannerBinding((ConstraintLayout) rootView, image);
    }
}
