/*
 * Holds typed references to the root and fifteen child views of the group chat plaza layout, so a
 * fragment can reach them without repeated id lookups. The inflate methods build the view tree
 * from the layout resource and hand its root to bind. bind can also be called directly on a tree
 * inflated elsewhere; it looks up each required child by id and passes them all to the
 * constructor. Every field is final and set once, so a binding stays tied to the one view tree it
 * was built from. A missing child stops binding with an exception rather than leaving a null
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources2.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renvator.module_common.widget.loading.LoadingView;
import com.renvator.module_mesg.widget.PlazaWelcomeImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding for the group chat plaza fragment. */
public final class FragmentGroupChatPlazaBinding implements ViewBinding {
    /**
     * The view bind received, cast to FrameLayout; getRoot returns this same object.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final AppCompatImageView headerIcon;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final LinearLayout groupLayout;

    /**
     * Bound from loading_view; pageLoadingView below is a separate LoadingView bound from
     * page_loading_view, so the two fields never hold the same view.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LoadingView pageLoadingView;

    @NonNull
    public final PlazaWelcomeImageView welcomeImage;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView groupRecyclerView;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Same as the three-argument form with a null parent and no attach, so the root gets no layout
     * params from a container.
     */
    @NonNull
    public static FragmentGroupChatPlazaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupChatPlazaBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than parent; when a parent is given it only supplies layout params for the root.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_group_chat_plaza, parent, false);
        // Attachment is done by hand afterwards, so a true flag needs a non-null parent, because
        // addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the views found are the ones now inside parent.
        return bind(root);
    }

    /**
     * Takes views that are already found; bind is the path that checks each one exists before
     * calling this.
     */
    public FragmentGroupChatPlazaBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull LinearLayout headerLayout,
            @NonNull View placeholderView,
            @NonNull AppCompatImageView headerIcon,
            @NonNull AppCompatImageView actionIcon,
            @NonNull LinearLayout groupLayout,
            @NonNull LoadingView loadingView,
            @NonNull LoadingView pageLoadingView,
            @NonNull PlazaWelcomeImageView welcomeImage,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView groupRecyclerView,
            @NonNull LinearLayout listLayout,
            @NonNull MagicIndicator magicIndicator,
            @NonNull LinearLayout indicatorLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.headerLayout = headerLayout;
        this.placeholderView = placeholderView;
        this.headerIcon = headerIcon;
        this.actionIcon = actionIcon;
        this.groupLayout = groupLayout;
        this.loadingView = loadingView;
        this.pageLoadingView = pageLoadingView;
        this.welcomeImage = welcomeImage;
        this.refreshLayout = refreshLayout;
        this.groupRecyclerView = groupRecyclerView;
        this.listLayout = listLayout;
        this.magicIndicator = magicIndicator;
        this.indicatorLayout = indicatorLayout;
        this.viewPager = viewPager;
    }

    /**
     * Narrows ViewBinding.getRoot to FrameLayout so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Fits any tree whose root is a FrameLayout and that holds every required id below it.
     */
    @NonNull
    public static FragmentGroupChatPlazaBinding bind(@NonNull View rootView) {
        // id is reused for every lookup and always holds the last id tried, so on failure it names
        // the first missing view. For example, if header_icon is absent, the first four lookups
        // succeed, the chain stops at that check with id set to header_icon, and the later ids are
        // never read.
        int id = ResourceIds.ViewIds.app_bar_layout;
        // Lookups go in a fixed order, and each one runs only if the previous view was found. The
        // generic return is assigned straight to the field's type, so a view of the wrong class
        // under an id throws ClassCastException.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = ResourceIds.ViewIds.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = ResourceIds.ViewIds.placeholder_view;
                View placeholderView = ViewBindings.findChildViewById(rootView, id);
                if (placeholderView != null) {
                    id = ResourceIds.ViewIds.header_icon;
                    AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
                    if (headerIcon != null) {
                        id = ResourceIds.ViewIds.action_icon;
                        AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
                        if (actionIcon != null) {
                            id = ResourceIds.ViewIds.group_layout;
                            LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
                            if (groupLayout != null) {
                                id = ResourceIds.ViewIds.loading_view;
                                LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                                if (loadingView != null) {
                                    id = ResourceIds.ViewIds.page_loading_view;
                                    LoadingView pageLoadingView = ViewBindings.findChildViewById(rootView, id);
                                    if (pageLoadingView != null) {
                                        id = ResourceIds.ViewIds.welcome_image;
                                        PlazaWelcomeImageView welcomeImage = ViewBindings.findChildViewById(rootView, id);
                                        if (welcomeImage != null) {
                                            id = ResourceIds.ViewIds.refresh_layout;
                                            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (refreshLayout != null) {
                                                id = ResourceIds.ViewIds.group_recycler_view;
                                                RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (groupRecyclerView != null) {
                                                    id = ResourceIds.ViewIds.list_layout;
                                                    LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (listLayout != null) {
                                                        id = ResourceIds.ViewIds.magic_indicator;
                                                        MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
                                                        if (magicIndicator != null) {
                                                            id = ResourceIds.ViewIds.indicator_layout;
                                                            LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (indicatorLayout != null) {
                                                                id = ResourceIds.ViewIds.view_pager;
                                                                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                                                                if (viewPager != null) {
                                                                    // Reached only when all fifteen lookups succeeded.
                                                                    // The root cast throws ClassCastException if the
                                                                    // layout's root is not a FrameLayout, even with
                                                                    // every child present.
                                                                    return new FragmentGroupChatPlazaBinding(
                                                                            (FrameLayout) rootView,
                                                                            appBarLayout,
                                                                            headerLayout,
                                                                            placeholderView,
                                                                            headerIcon,
                                                                            actionIcon,
                                                                            groupLayout,
                                                                            loadingView,
                                                                            pageLoadingView,
                                                                            welcomeImage,
                                                                            refreshLayout,
                                                                            groupRecyclerView,
                                                                            listLayout,
                                                                            magicIndicator,
                                                                            indicatorLayout,
                                                                            viewPager);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName turns the numeric id into its
        // resource name for the message, and the exception is thrown instead of returning a
        // binding with null fields.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
