/*
 * Maps the base_item_video_speed layout to an object holding its LinearLayout root and one
 * ShapeTextView found by item_contentView. inflate builds the views, and bind validates and wraps
 * them. A layout without that id makes bind throw rather than return.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import resources.ResourceIds;

public final class BaseItemVideoSpeedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Non-null for any instance built by bind, since bind throws before construction when the
     * lookup returns null.
     */
    @NonNull
    public final ShapeTextView itemContentView;

    public BaseItemVideoSpeedBinding(@NonNull LinearLayout rootView,
                                     @NonNull ShapeTextView itemContentView) {
        this.rootView = rootView;
        this.itemContentView = itemContentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BaseItemVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    /**
     * With attachToParent false, the returned root is unattached and the caller decides where to
     * add it. With true, parent is required, because addView is called on it.
     */
    @NonNull
    public static BaseItemVideoSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.Layout2.base_item_video_speed, parent,  false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BaseItemVideoSpeedBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // id is assigned before the lookup so that the failure path below can report which id
            // was searched.
            id = ResourceIds.Id.item_contentView;
            ShapeTextView itemContentView = ViewBindings.findChildViewById(rootView, id);
            if (itemContentView == null) {
                break missingId;
            }

            return new BaseItemVideoSpeedBinding((LinearLayout) rootView, itemContentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
