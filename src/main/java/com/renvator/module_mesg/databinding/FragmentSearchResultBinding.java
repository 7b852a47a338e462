/*
 * Inflates or wraps a search-result layout whose only required child is an included refresh-list
 * section. bind finds that child by id and hands it to the included layout's own binding class. It
 * keeps the nested binding as a field rather than the raw view. A missing child raises a
 * NullPointerException that names the id.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;

public final class FragmentSearchResultBinding implements ViewBinding {
    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshLayout;
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentSearchResultBinding(@NonNull LinearLayout rootLayout, @NonNull BaseCommonRefreshRecyclerviewBinding refreshLayout) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching happens through addView, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View rootView) {
        int id = R.id.refresh_layout;
        // The lookup searches the root's descendants, so the refresh section must sit inside the
        // root and cannot be the root itself.
        View refreshView = ViewBindings.findChildViewById(rootView, id);
        if (refreshView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Views inside the included section are reached through this nested binding rather than
        // through this class; the root must be a LinearLayout, or the cast on the next line fails.
        BaseCommonRefreshRecyclerviewBinding refreshLayout = BaseCommonRefreshRecyclerviewBinding.bind(refreshView);
        return new FragmentSearchResultBinding((LinearLayout) rootView, refreshLayout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
