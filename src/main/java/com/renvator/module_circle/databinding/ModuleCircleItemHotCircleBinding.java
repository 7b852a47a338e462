/*
 * Binds the hot-circle item layout: a ShapeLinearLayout root with a divider, a rounded avatar and
 * three text views. bind looks up each child by id in a fixed order and stops with an exception at
 * the first one absent. Only then does it cast the root and fill the final fields. Some field
 * names differ from the ids they are read from; title, for instance, comes from the name id.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvator.module_circle.Resources2;

public final class ModuleCircleItemHotCircleBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView count;

    @NonNull
    public static ModuleCircleItemHotCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCircleItemHotCircleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout params while
        // returning the item view itself, which bind needs as its root.
        View root = inflater.inflate(Resources2.Layout2.moduleCircleItemHotCircle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind checks every view for null before calling this; direct callers must keep the same rule
     * for the NonNull fields to hold.
     */
    public ModuleCircleItemHotCircleBinding(@NonNull ShapeLinearLayout root,
            @NonNull View divider, @NonNull RoundedImageView avatar, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull TextView count) {
        this.root = root;
        this.divider = divider;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModuleCircleItemHotCircleBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        id = Resources2.Id.divider;
        // Lookups run in the order written here, so if several views are missing, only the first
        // one is reported.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.avatar;
        RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.name;
        // The title field is filled from the view with the name id, not from a title id.
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.count;
        // count is the last required child; once it passes, every field is non-null.
        TextView count = ViewBindings.findChildViewById(rootView, id);
        if (count == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast happens last, so a root of the wrong type surfaces as ClassCastException
        // only once all children were found.
        return new ModuleCircleItemHotCircleBinding((ShapeLinearLayout) rootView, divider, avatar, title,
                subtitle, count);
    }
}
