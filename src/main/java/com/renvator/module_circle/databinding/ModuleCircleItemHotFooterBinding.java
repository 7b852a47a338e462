/*
 * Binds a footer item whose layout is a single TextView, exposing that same view both as root and
 * as label.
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

public final class ModuleCircleItemHotFooterBinding implements ViewBinding {
    @NonNull
    public final TextView root;

    @NonNull
    public final TextView label;

    @NonNull
    public static ModuleCircleItemHotFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCircleItemHotFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached by hand afterwards
        // when asked, so the inflater returns the footer view itself.
        View root = inflater.inflate(Resources2.Layout2.moduleCircleItemHotFooter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ModuleCircleItemHotFooterBinding(@NonNull TextView root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ModuleCircleItemHotFooterBinding bind(@NonNull View rootView) {
        // Null is rejected explicitly because the annotation is not checked at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is made: the label is the root itself, so a root that is not a TextView
        // fails at this cast.
        TextView label = (TextView) rootView;

        return new ModuleCircleItemHotFooterBinding((TextView) rootView, label);
    }
}
