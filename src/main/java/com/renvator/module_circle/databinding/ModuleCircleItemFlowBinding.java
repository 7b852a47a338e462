/*
 * Gives typed access to an item layout made of one TextView; both inflate overloads end in bind,
 * which checks and casts the root view.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvator.module_circle.Resources2;

public final class ModuleCircleItemFlowBinding implements ViewBinding {
    @NonNull
    public final TextView root;

    @NonNull
    public static ModuleCircleItemFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCircleItemFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params; with attach false the inflater
        // returns the new view itself, which is then added by hand if requested.
        View root = inflater.inflate(Resources2.Layout2.moduleCircleItemFlow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ModuleCircleItemFlowBinding(@NonNull TextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ModuleCircleItemFlowBinding bind(@NonNull View root) {
        // The NonNull annotation is not enforced at runtime, so null is rejected explicitly here
        // with a message naming the argument.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        TextView rootView = (TextView) root;
        return new ModuleCircleItemFlowBinding(rootView);
    }
}
