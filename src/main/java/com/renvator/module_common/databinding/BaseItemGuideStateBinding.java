/*
 * Binds the base_item_guide_state layout. inflate creates the view tree, and bind pulls out its
 * one required child, a ShapeTextView with id tv_name, alongside the LinearLayout root. bind
 * returns an instance only when that child was found.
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

public final class BaseItemGuideStateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by findChildViewById, which searches the children below the root, so the root view
     * itself cannot serve as this view.
     */
    @NonNull
    public final ShapeTextView tvName;

    public BaseItemGuideStateBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BaseItemGuideStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static BaseItemGuideStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent, if given, only sizes the root's layout params; adding the view to it happens
        // separately when attachToParent is true.
        View view = inflater.inflate(ResourceIds.Layout2.base_item_guide_state, parent,  false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BaseItemGuideStateBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = ResourceIds.Id.tv_name;
            ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new BaseItemGuideStateBinding((LinearLayout) rootView, tvName);
        }
        // Reached only when the lookup above found nothing; the message carries the full resource
        // name of tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
