/*
 * Binds the common title header with search. inflate builds the tree, and bind fetches, in a fixed
 * order, the search icon, the input field, the clear and voice icons, the search container, the
 * shaped container with ID search_root_view, the title and the search text. These are kept in
 * final fields beside the LinearLayout root, which is stored both as rootView and as mLlContent.
 * Binding stops at the first absent view and throws a NullPointerException carrying that view's
 * resource name.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;

import app.resources4.R;

/**
 * 当前类注释: 公共 搜索 布局 头部
 */
public final class CoreCommonTitleSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivSearchIcon;

    @NonNull
    public final AppCompatEditText etSearchInput;

    @NonNull
    public final AppCompatImageView ivClearSearch;

    @NonNull
    public final AppCompatImageView ivVoiceSearch;

    @NonNull
    public final RelativeLayout rlSearchContainer;

    /**
     * Bound from the child with ID search_root_view, so it is a different view from rootView, the
     * LinearLayout that getRoot returns.
     */
    @NonNull
    public final ShapeRelativeLayout mRootView;

    /**
     * Holds the same LinearLayout object as rootView, since bind fills it by casting the root.
     */
    @NonNull
    public final LinearLayout mLlContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvSearch;

    public CoreCommonTitleSearchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivSearchIcon,
            @NonNull AppCompatEditText etSearchInput, @NonNull AppCompatImageView ivClearSearch,
            @NonNull AppCompatImageView ivVoiceSearch, @NonNull RelativeLayout rlSearchContainer,
            @NonNull ShapeRelativeLayout mRootView, @NonNull LinearLayout mLlContent,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSearch) {
        this.rootView = rootView;
        this.ivSearchIcon = ivSearchIcon;
        this.etSearchInput = etSearchInput;
        this.ivClearSearch = ivClearSearch;
        this.ivVoiceSearch = ivVoiceSearch;
        this.rlSearchContainer = rlSearchContainer;
        this.mRootView = mRootView;
        this.mLlContent = mLlContent;
        this.tvTitle = tvTitle;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreCommonTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoreCommonTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so parent only provides layout parameters. The
        // explicit addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout2.core_common_title_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoreCommonTitleSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break out of this block leaves id pointing
        // at the view that was not found. Of the eight lookups, only the first missing one is
        // reported, even when several views are absent.
        missingId: {
            id = R.id.iv_search_icon;
            AppCompatImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            id = R.id.et_search_input;
            AppCompatEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
            if (etSearchInput == null) {
                break missingId;
            }

            id = R.id.iv_clear_search;
            AppCompatImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivClearSearch == null) {
                break missingId;
            }

            id = R.id.iv_voice_search;
            AppCompatImageView ivVoiceSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceSearch == null) {
                break missingId;
            }

            id = R.id.rl_search_container;
            RelativeLayout rlSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchContainer == null) {
                break missingId;
            }

            id = R.id.search_root_view;
            // The view found under search_root_view must be a ShapeRelativeLayout. A view of
            // another type fails with a ClassCastException at this assignment, not with the
            // missing-view error.
            ShapeRelativeLayout mRootView = ViewBindings.findChildViewById(rootView, id);
            if (mRootView == null) {
                break missingId;
            }

            // This step needs no search because the root is cast. The earlier lookups still run
            // first, so a root that is not a LinearLayout fails here with a ClassCastException
            // before tv_title is checked.
            LinearLayout mLlContent = (LinearLayout) rootView;

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_search;
            AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            return new CoreCommonTitleSearchBinding((LinearLayout) rootView, ivSearchIcon, etSearchInput, ivClearSearch, ivVoiceSearch, rlSearchContainer, mRootView, mLlContent, tvTitle, tvSearch);
        }
        // Example: if only iv_voice_search is missing, the first three lookups succeed. The fourth
        // breaks with id equal to R.id.iv_voice_search, and its package:type/entry name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
