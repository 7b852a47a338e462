/*
 * Binds the mine list item, a LinearLayout root with a divider, a DotView, a rounded avatar, a
 * name text and an icon. The inflate overloads build the view tree and hand its root to bind. bind
 * resolves every child by id, throws on the first absent one and returns a holder whose fields are
 * all non-null. Several fields come from ids with other names: dot from indicator, avatar from
 * cover, name from label.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvator.module_circle.Resources2;
import com.renvator.module_common.widget.DotView;

public final class ModuleCircleItemMineBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final DotView dot;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView icon;

    @NonNull
    public static ModuleCircleItemMineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the root in XML are not generated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCircleItemMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the view the parent's layout params yet
        // returns the item root, which bind requires; attaching is then done explicitly.
        View root = inflater.inflate(Resources2.Layout2.moduleCircleItemMine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ModuleCircleItemMineBinding(@NonNull LinearLayout root, @NonNull View divider,
            @NonNull DotView dot, @NonNull RoundedImageView avatar, @NonNull TextView name,
            @NonNull ImageView icon) {
        this.root = root;
        this.divider = divider;
        this.dot = dot;
        this.avatar = avatar;
        this.name = name;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModuleCircleItemMineBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        id = Resources2.Id.divider;
        // Each lookup has its own null check, so the thrown message names exactly the first
        // missing id, resolved to its full resource name.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.indicator;
        // The generic result of findChildViewById is cast to DotView at this assignment, so a view
        // of another class under this id throws ClassCastException.
        DotView dot = ViewBindings.findChildViewById(rootView, id);
        if (dot == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.cover;
        RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.label;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast last, only after all five children were found.
        return new ModuleCircleItemMineBinding((LinearLayout) rootView, divider, dot, avatar, name, icon
        );
    }
}
