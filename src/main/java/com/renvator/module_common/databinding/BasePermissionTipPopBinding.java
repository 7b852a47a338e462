/*
 * Binds the base_permission_tip_pop layout, exposing its LinearLayout root and two TextViews found
 * by tv_permissionTips and tv_permissionTitle. Both inflate overloads inflate the layout and pass
 * it to bind. bind looks the children up in a fixed order and builds the object only when both
 * exist.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;

public final class BasePermissionTipPopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvPermissionTips;

    @NonNull
    public final TextView tvPermissionTitle;

    /**
     * Argument order is tips before title, matching bind's call. Swapping the two same-typed
     * TextView arguments would still compile but would wire the fields to the wrong views.
     */
    public BasePermissionTipPopBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView tvPermissionTips,
                                       @NonNull TextView tvPermissionTitle) {
        this.rootView = rootView;
        this.tvPermissionTips = tvPermissionTips;
        this.tvPermissionTitle = tvPermissionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BasePermissionTipPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static BasePermissionTipPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflation never attaches the view by itself; the explicit addView below is the only
        // attach step.
        View view = inflater.inflate(ResourceIds.Layout2.base_permission_tip_pop, parent,  false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run tips first, then title, so if both ids are missing the exception names
     * tv_permissionTips.
     */
    @NonNull
    public static BasePermissionTipPopBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Searches only beneath rootView; a null result jumps straight to building the error
            // message.
            id = ResourceIds.Id.tv_permissionTips;
            TextView tvPermissionTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTips == null) {
                break missingId;
            }

            id = ResourceIds.Id.tv_permissionTitle;
            TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTitle == null) {
                break missingId;
            }

            return new BasePermissionTipPopBinding((LinearLayout) rootView, tvPermissionTips, tvPermissionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
