/*
 * Gives typed access to the core_search_key_word_component layout, a LinearLayout root holding one
 * RecyclerView. The inflate overloads pass the inflated root to bind, which finds the RecyclerView
 * by id and builds the binding, or throws a NullPointerException naming the id when it is absent.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources4.R;

public final class CoreSearchKeyWordComponentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public static CoreSearchKeyWordComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root, which bind needs, rather than the parent;
        // attachToParent true with a null parent fails at addView.
        @NonNull final View root = inflater.inflate(R.Layout2.core_search_key_word_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CoreSearchKeyWordComponentBinding.bind(root);
    }

    @NonNull
    public static CoreSearchKeyWordComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public CoreSearchKeyWordComponentBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreSearchKeyWordComponentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The field is called recyclerView but the id looked up is keyword_recycler_view,
            // which is the name the exception reports.
            id = R.Id.keyword_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new CoreSearchKeyWordComponentBinding((LinearLayout) rootView, recyclerView);
        }
        // With a single lookup, id here can only be keyword_recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
