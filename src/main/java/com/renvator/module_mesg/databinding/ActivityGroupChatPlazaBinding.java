/*
 * Gathers the fifteen views of the group chat plaza screen into final fields: header, divider,
 * back and search images, tab row, loading and error views, refresh layout, recycler view, bottom
 * area, indicator, content area, pager and title. Either inflate overload hands the root to bind.
 * bind checks fourteen child IDs in turn and throws NullPointerException naming the first missing
 * one, then takes the root itself as the FrameLayout. No child here is wrapped in a nested
 * binding, so every field is a view.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources2.ResourceIds;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renvator.module_common.widget.loading.LoadingView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityGroupChatPlazaBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the root view to it; it is not looked up by ID like
     * the other fields.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Kept as a plain View, so a view of any class carrying the divider ID binds here.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView searchImage;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Same class as loadingView; the two are told apart only by their IDs, loading_view and
     * error_view, so swapping those IDs in the layout swaps the fields.
     */
    @NonNull
    public final LoadingView errorView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Bound from the ID plaza_title_text, not title_text, so this field's name does not decide
     * which view it gets.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public static ActivityGroupChatPlazaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false and adds the root to the parent by hand. attachToParent
     * true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static ActivityGroupChatPlazaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ResourceIds.LayoutIds.activity_group_chat_plaza;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ActivityGroupChatPlazaBinding(@NonNull FrameLayout rootLayout,
            @NonNull LinearLayout headerLayout, @NonNull View divider, @NonNull AppCompatImageView backImage,
            @NonNull AppCompatImageView searchImage, @NonNull LinearLayout tabLayout,
            @NonNull LoadingView loadingView, @NonNull LoadingView errorView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout bottomLayout, @NonNull MagicIndicator magicIndicator,
            @NonNull LinearLayout contentLayout, @NonNull ViewPager2 viewPager,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.backImage = backImage;
        this.searchImage = searchImage;
        this.tabLayout = tabLayout;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.magicIndicator = magicIndicator;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityGroupChatPlazaBinding bind(@NonNull View view) {
        // Lookups run in field order and each one stops the method when its view is absent. With
        // header_layout and divider both missing, the message names header_layout.
        int headerId = ResourceIds.ViewIds.header_layout;
        // findChildViewById searches below view but never matches view itself, so the FrameLayout
        // root cannot stand in for any of these IDs.
        LinearLayout headerLayout = ViewBindings.findChildViewById(view, headerId);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(headerId));
        }

        int dividerId = ResourceIds.ViewIds.divider;
        View divider = ViewBindings.findChildViewById(view, dividerId);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(dividerId));
        }

        int backId = ResourceIds.ViewIds.back_image;
        AppCompatImageView backImage = ViewBindings.findChildViewById(view, backId);
        if (backImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(backId));
        }

        int searchId = ResourceIds.ViewIds.search_image;
        AppCompatImageView searchImage = ViewBindings.findChildViewById(view, searchId);
        if (searchImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(searchId));
        }

        int tabId = ResourceIds.ViewIds.tab_layout;
        LinearLayout tabLayout = ViewBindings.findChildViewById(view, tabId);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(tabId));
        }

        int loadingId = ResourceIds.ViewIds.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(view, loadingId);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(loadingId));
        }

        int errorId = ResourceIds.ViewIds.error_view;
        LoadingView errorView = ViewBindings.findChildViewById(view, errorId);
        if (errorView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(errorId));
        }

        int refreshId = ResourceIds.ViewIds.refresh_layout;
        // The refresh layout and the recycler view are found separately by their own IDs; nothing
        // here ties the list to the refresh layout.
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, refreshId);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(refreshId));
        }

        int recyclerId = ResourceIds.ViewIds.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, recyclerId);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(recyclerId));
        }

        int bottomId = ResourceIds.ViewIds.bottom_layout;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(view, bottomId);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(bottomId));
        }

        int magicId = ResourceIds.ViewIds.magic_indicator;
        // The indicator and the ViewPager2 are only bound here. Nothing in this class links them,
        // so paging and indicator state must be connected by the caller.
        MagicIndicator magicIndicator = ViewBindings.findChildViewById(view, magicId);
        if (magicIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(magicId));
        }

        int contentId = ResourceIds.ViewIds.content_layout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, contentId);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(contentId));
        }

        int viewPagerId = ResourceIds.ViewIds.view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, viewPagerId);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewPagerId));
        }

        // A missing title throws before any object is built, so a caller never sees a binding with
        // some fields unset.
        int titleId = ResourceIds.ViewIds.plaza_title_text;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, titleId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(titleId));
        }

        // The cast runs after all fourteen lookups, so a root of the wrong type throws
        // ClassCastException only once every child has been found.
        return new ActivityGroupChatPlazaBinding((FrameLayout) view, headerLayout, divider,
                backImage, searchImage, tabLayout, loadingView, errorView, refreshLayout,
                recyclerView, bottomLayout, magicIndicator, contentLayout, viewPager, titleText);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind received, the same view the inflate overloads
        // produced.
        return rootLayout;
    }
}
