/*
 * Binds the region item layout: a ConstraintLayout holding two ImageViews and a label. bind
 * resolves each child by id, throws on the first one missing, and wraps them together with the
 * cast root in a holder.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_circle.Resources2;

public final class ModuleCircleItemRegionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    @NonNull
    public static ModuleCircleItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCircleItemRegionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView below so the inflater returns the item view
        // rather than the parent.
        View root = inflater.inflate(Resources2.Layout2.moduleCircleItemRegion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ModuleCircleItemRegionBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
            @NonNull ImageView image, @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModuleCircleItemRegionBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        id = Resources2.Id.image;
        // The icon field is read from the image id, and the image field below from the indicator
        // id, so field names do not match the ids they come from.
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            // getResourceName expands the numeric id into its package, type and entry name for the
            // message.
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.indicator;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        // label is the last required view; once it is found, the holder can be built with every
        // field non-null.
        if (label == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root other than ConstraintLayout fails at this cast with ClassCastException.
        return new ModuleCircleItemRegionBinding((ConstraintLayout) rootView, icon, image, label);
    }
}
