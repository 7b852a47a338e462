/*
 * Inflates or wraps the share-flow search-result layout, which has one required child: an included
 * refresh-list section. bind locates it by id, passes it to the included layout's own binding
 * class, and stores that binding in place of the raw view. If the child is absent, the method
 * throws a NullPointerException with the resource name of the id.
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

public final class FragmentShareToSearchResultBinding implements ViewBinding {
    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshLayout;
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentShareToSearchResultBinding(@NonNull LinearLayout rootLayout,
            @NonNull BaseCommonRefreshRecyclerviewBinding refreshLayout) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentShareToSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareToSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params of the inflated root, and addView does the
        // attaching, so a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.fragment_share_to_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareToSearchResultBinding bind(@NonNull View rootView) {
        int id = R.id.refresh_layout;
        // The lookup walks the root's children, so the refresh section has to be nested inside the
        // root rather than be the root.
        View refreshView = ViewBindings.findChildViewById(rootView, id);
        if (refreshView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Content of the included section is reached through this nested binding; the root must be
        // a LinearLayout, or the cast when building the binding fails.
        BaseCommonRefreshRecyclerviewBinding refreshLayout = BaseCommonRefreshRecyclerviewBinding.bind(refreshView);
        return new FragmentShareToSearchResultBinding((LinearLayout) rootView, refreshLayout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
