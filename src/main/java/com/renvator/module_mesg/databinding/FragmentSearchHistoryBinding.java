/*
 * Inflates or wraps a search-history layout and keeps typed references to its image, title,
 * subtitle, content container and list. Both inflate overloads end in bind, which looks up the
 * five required children by id in a fixed order. It builds the binding only when every child is
 * found, and otherwise throws an exception that names the first missing id. The root must be a
 * LinearLayout, and the fields are final, so a binding stays tied to the view tree it was built
 * from.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class FragmentSearchHistoryBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Stores the given views as they are, with no lookup or null check; bind is the path that
     * first confirms each child exists.
     */
    public FragmentSearchHistoryBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView,
            @NonNull LinearLayout contentLayout, @NonNull RecyclerView historyList) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.historyList = historyList;
    }

    @NonNull
    public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it, and
        // attaching is left to the explicit addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchHistoryBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that when a check fails and control falls through
        // to the throw, it still holds the id that failed; for example, a missing history_title
        // leaves id at R.id.history_title and the message names it.
        int id = R.id.history_image;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.history_title;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.history_subtitle;
                AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    id = R.id.history_content;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.history_list;
                        RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
                        if (historyList != null) {
                            return new FragmentSearchHistoryBinding((LinearLayout) rootView, imageView,
                                    titleView, subtitleView, contentLayout, historyList);
                        }
                    }
                }
            }
        }
        // Only the first missing child is reported because the nested checks stop there;
        // getResourceName renders the id in package:type/entry form.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
