/*
 * Wraps the base_pop_look_img layout, which bind treats as a bare LinearLayout with no child views
 * to look up. inflate and bind follow the same path as the other bindings, but this bind has no id
 * checks. Its only ways to fail are a null view or a root of another type.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;

public final class BasePopLookImgBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public BasePopLookImgBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BasePopLookImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static BasePopLookImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.Layout2.base_pop_look_img, parent,  false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BasePopLookImgBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this explicit null test is the only check, and its message
        // is "rootView" rather than a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BasePopLookImgBinding((LinearLayout) rootView);
    }
}
