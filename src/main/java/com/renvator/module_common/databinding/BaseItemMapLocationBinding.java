/*
 * Gives typed access to the base_item_map_location layout, whose root is a LinearLayout holding an
 * AppCompatTextView with id tv_mapNameView. The one-argument inflate delegates to the
 * three-argument one with no parent. Both end in bind, which either returns a complete binding or
 * throws.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;

public final class BaseItemMapLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvMapNameView;

    /**
     * Takes views that have already been found. bind is the path that checks they exist, so
     * calling this constructor directly skips that check.
     */
    public BaseItemMapLocationBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvMapNameView) {
        this.rootView = rootView;
        this.tvMapNameView = tvMapNameView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BaseItemMapLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static BaseItemMapLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.Layout2.base_item_map_location, parent,  false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The cast of rootView runs only after the child lookup succeeds. A missing child therefore
     * reports NullPointerException even when the root type is also wrong.
     */
    @NonNull
    public static BaseItemMapLocationBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = ResourceIds.Id.tv_mapNameView;
            AppCompatTextView tvMapNameView = ViewBindings.findChildViewById(rootView, id);
            if (tvMapNameView == null) {
                break missingId;
            }

            return new BaseItemMapLocationBinding((LinearLayout) rootView, tvMapNameView);
        }
        // Converts the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
