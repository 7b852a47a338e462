/*
 * Binds the sort item layout, a RelativeLayout with an icon and a name text. bind resolves both
 * children by id and exposes them with the root as final fields.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_circle.Resources2;

public final class ModuleCircleItemSortBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public static ModuleCircleItemSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCircleItemSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed over for layout params only; the inflated view is added to it
        // afterwards when attachToParent is true.
        View root = inflater.inflate(Resources2.Layout2.moduleCircleItemSort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ModuleCircleItemSortBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
            @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModuleCircleItemSortBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        id = Resources2.Id.sortIcon;
        // A missing icon stops binding here, before the name is looked up at all.
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.sortName;
        // label is read from the sortName id; both lookups must succeed, or an exception naming
        // the missing id is thrown.
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast last, so it must be the RelativeLayout declared as the layout root; any
        // other view type throws ClassCastException.
        return new ModuleCircleItemSortBinding((RelativeLayout) rootView, icon, label);
    }
}
