/*
 * Binds the item_group_search_result row: a LinearLayout root containing a RadiusImageView from
 * module_common and two AppCompatTextViews, exposed as aeRivHead, aeTvContent0 and aeTvContent1.
 * Both inflate overloads create the view tree from the layout resource and pass its root to bind.
 * bind locates the three children in a fixed order and either returns a binding with all of them
 * or throws a NullPointerException naming the first id it could not find. Callers can then fill
 * the image and the two text fields for a result row directly.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.RadiusImageView;

public final class ItemGroupSearchResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadiusImageView aeRivHead;

    @NonNull
    public final AppCompatTextView aeTvContent0;

    @NonNull
    public final AppCompatTextView aeTvContent1;

    public ItemGroupSearchResultBinding(@NonNull LinearLayout rootView,
                                        @NonNull RadiusImageView aeRivHead,
                                        @NonNull AppCompatTextView aeTvContent0,
                                        @NonNull AppCompatTextView aeTvContent1) {
        this.rootView = rootView;
        this.aeRivHead = aeRivHead;
        this.aeTvContent0 = aeTvContent0;
        this.aeTvContent1 = aeTvContent1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no container-specific layout params at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupSearchResultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Using false keeps the returned view as the row root that bind expects. The parent, if
        // any, is used only to generate layout params.
        View view = inflater.inflate(ResourceIds.LayoutIds.item_group_search_result, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemGroupSearchResultBinding bind(@NonNull View rootView) {
        // The lookup order is ae_riv_head, ae_tv_content0, then ae_tv_content1. id is updated
        // before each lookup so the exception reports the right one.
        int id = ResourceIds.ViewIds.ae_riv_head;
        // The view under ae_riv_head must be a RadiusImageView; another type there fails when the
        // result is assigned.
        RadiusImageView aeRivHead = ViewBindings.findChildViewById(rootView, id);
        if (aeRivHead != null) {
            id = ResourceIds.ViewIds.ae_tv_content0;
            AppCompatTextView aeTvContent0 = ViewBindings.findChildViewById(rootView, id);
            if (aeTvContent0 != null) {
                id = ResourceIds.ViewIds.ae_tv_content1;
                AppCompatTextView aeTvContent1 = ViewBindings.findChildViewById(rootView, id);
                if (aeTvContent1 != null) {
                    // The layout root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new ItemGroupSearchResultBinding((LinearLayout) rootView,
                            aeRivHead,
                            aeTvContent0,
                            aeTvContent1);
                }
            }
        }
        // Reached only when a child is missing. For example, if the head image and first text view
        // resolve but the second does not, id is ae_tv_content1 and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
