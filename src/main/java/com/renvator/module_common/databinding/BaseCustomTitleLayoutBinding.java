/*
 * Wraps the base_custom_title_layout layout in an object with typed, non-null references to its
 * root and four child views. The inflate overloads inflate the layout and delegate to bind. bind
 * treats the root itself as the title container and looks up an ImageView, a TextView, an
 * AppCompatTextView and another TextView by id. If any of the four is absent, bind throws with
 * that view's resource name.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;

public final class BaseCustomTitleLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Points to the same LinearLayout as rootView, because bind passes the cast root for both
     * constructor arguments; changes made through either field affect one view.
     */
    @NonNull
    public final LinearLayout customTitleLayout;

    @NonNull
    public final ImageView ivBackLeft;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final AppCompatTextView tvSave;

    @NonNull
    public final TextView tvTitle;

    public BaseCustomTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customTitleLayout,
                                        @NonNull ImageView ivBackLeft, @NonNull TextView tvBack,
                                        @NonNull AppCompatTextView tvSave, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.customTitleLayout = customTitleLayout;
        this.ivBackLeft = ivBackLeft;
        this.tvBack = tvBack;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BaseCustomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static BaseCustomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent only provides layout params here. Attaching is done below, after inflation, and a
        // true attachToParent with a null parent fails at addView.
        View view = inflater.inflate(ResourceIds.Layout2.base_custom_title_layout, parent,  false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BaseCustomTitleLayoutBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // The root is cast up front, before any lookup, so a root that is not a LinearLayout
            // throws ClassCastException even when all four children exist.
            LinearLayout customTitleLayout = (LinearLayout) rootView;

            id = ResourceIds.Id.iv_backLeft;
            ImageView ivBackLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivBackLeft == null) {
                break missingId;
            }

            id = ResourceIds.Id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = ResourceIds.Id.tv_save;
            AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // Uses the tvTitle id constant, not tv_title, so the title view in this layout must
            // carry that id.
            id = ResourceIds.Id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new BaseCustomTitleLayoutBinding(customTitleLayout, customTitleLayout, ivBackLeft,
                    tvBack, tvSave, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
