/*
 * Gives typed access to the core_search_record_list layout, a LinearLayout root holding an
 * AppCompatImageView, a nested LinearLayout, a CustomFlexboxLayout and two AppCompatTextViews.
 * Both inflate overloads end in bind, which looks the five children up by id in a fixed order and
 * passes them with the cast root to the constructor. A missing child makes bind throw a
 * NullPointerException naming the first id not found, so bind never returns a partial binding.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.flex.CustomFlexboxLayout;

import app.resources4.R;

public final class CoreSearchRecordListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView imgDelete;
    @NonNull
    public final LinearLayout layoutHistoryTitle;
    @NonNull
    public final CustomFlexboxLayout recordLayout;
    @NonNull
    public final AppCompatTextView tvSearchHistory;
    @NonNull
    public final AppCompatTextView tvSearchHot;

    @NonNull
    public static CoreSearchRecordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the inflated root rather than the parent, which
        // bind needs; a non-null parent still supplies layout params, and attachToParent true with
        // a null parent fails at addView.
        @NonNull final View root = inflater.inflate(R.Layout2.core_search_record_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CoreSearchRecordListBinding.bind(root);
    }

    @NonNull
    public static CoreSearchRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Stores the views without checking them; only bind ties each argument to a successful lookup
     * under its id.
     */
    public CoreSearchRecordListBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imgDelete, @NonNull LinearLayout layoutHistoryTitle,
            @NonNull CustomFlexboxLayout recordLayout, @NonNull AppCompatTextView tvSearchHistory,
            @NonNull AppCompatTextView tvSearchHot) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.layoutHistoryTitle = layoutHistoryTitle;
        this.recordLayout = recordLayout;
        this.tvSearchHistory = tvSearchHistory;
        this.tvSearchHot = tvSearchHot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreSearchRecordListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.Id.img_delete;
            AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.Id.layout_history_title;
            LinearLayout layoutHistoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutHistoryTitle == null) {
                break missingId;
            }

            id = R.Id.record_layout;
            // findChildViewById casts the found view to CustomFlexboxLayout, so a view of another
            // type under record_layout fails with ClassCastException instead of the
            // NullPointerException below.
            CustomFlexboxLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = R.Id.tv_search_history;
            AppCompatTextView tvSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchHistory == null) {
                break missingId;
            }

            id = R.Id.tv_search_hot;
            AppCompatTextView tvSearchHot = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchHot == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, only after all
            // five lookups have succeeded.
            return new CoreSearchRecordListBinding((LinearLayout) rootView, imgDelete,
                    layoutHistoryTitle, recordLayout, tvSearchHistory, tvSearchHot);
        }
        // getResourceName turns the leftover id into a package:type/entry string; for example, if
        // img_delete and layout_history_title are found but record_layout is not, the message ends
        // in id/record_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
