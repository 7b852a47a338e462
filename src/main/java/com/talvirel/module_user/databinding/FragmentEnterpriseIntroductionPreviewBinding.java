/*
 * Binds the fragment_enterprise_introduction_preview layout, rooted at a FrameLayout, to twelve
 * child views and two nested bindings. bind is the only lookup path and is reached from both
 * inflate overloads. It resolves the ids in a fixed sequence and sets id before each lookup, so a
 * missing view's resource name is reported. Each nested binding is built right after its container
 * view is found. Fields are final and set once in the constructor, whose parameter order differs
 * from field order and is matched only by bind's call.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.loading.LoadingView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res.AppResources;

public final class FragmentEnterpriseIntroductionPreviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView backgroundImage;
    /**
     * Built in bind from the view under preview_title_layout; this class exposes the sub-binding,
     * not that view itself.
     */
    @NonNull
    public final UserProfileHeaderTitlelayoutBinding titleLayoutBinding;
    /**
     * Built from the view under preview_header_component, which is the last id bind resolves.
     */
    @NonNull
    public final UserProfileHeaderComponentBinding headerComponentBinding;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView floatingImage;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * The three RadiusImageView fields map to preview_radius_image_first, _second and _third.
     * Because they share a type, that mapping rests only on argument position in bind.
     */
    @NonNull
    public final RadiusImageView radiusImageView1;
    @NonNull
    public final RadiusImageView radiusImageView2;
    @NonNull
    public final RadiusImageView radiusImageView3;
    @NonNull
    public static FragmentEnterpriseIntroductionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentEnterpriseIntroductionPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching is done below, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout2.fragment_enterprise_introduction_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With three ImageView and three RadiusImageView parameters, a swapped argument still
     * compiles, so edit bind's constructor call together with this list.
     */
    public FragmentEnterpriseIntroductionPreviewBinding(@NonNull FrameLayout root1,
            @NonNull AppBarLayout appBarLayout, @NonNull LoadingView loadingView,
            @NonNull FrameLayout contentFrame, @NonNull UserProfileHeaderTitlelayoutBinding titleLayoutBinding,
            @NonNull ImageView coverImage, @NonNull ImageView backgroundImage,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RadiusImageView radiusImageView1,
            @NonNull RadiusImageView radiusImageView2, @NonNull RadiusImageView radiusImageView3,
            @NonNull ImageView floatingImage, @NonNull UserProfileHeaderComponentBinding headerComponentBinding) {
        this.root = root1;
        this.appBarLayout = appBarLayout;
        this.backgroundImage = backgroundImage;
        this.titleLayoutBinding = titleLayoutBinding;
        this.headerComponentBinding = headerComponentBinding;
        this.loadingView = loadingView;
        this.coverImage = coverImage;
        this.contentFrame = contentFrame;
        this.floatingImage = floatingImage;
        this.viewPager = viewPager;
        this.magicIndicator = magicIndicator;
        this.refreshLayout = refreshLayout;
        this.radiusImageView1 = radiusImageView1;
        this.radiusImageView2 = radiusImageView2;
        this.radiusImageView3 = radiusImageView3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEnterpriseIntroductionPreviewBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view and reports its ID.
        int id;
        missingId: {
            id = AppResources.Id.preview_app_bar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = AppResources.Id.preview_loading;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = AppResources.Id.preview_content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = AppResources.Id.preview_title_layout;
            // This is fetched as a plain View for the nested bind. The title binding is created
            // before the remaining lookups, so it is built even when a later view is missing and
            // the method then throws.
            View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (titleLayoutView == null) {
                break missingId;
            }
            // Exceptions from the nested bind propagate unchanged and bypass the missingId message
            // below.
            UserProfileHeaderTitlelayoutBinding titleLayoutBinding = UserProfileHeaderTitlelayoutBinding.bind(titleLayoutView);

            id = AppResources.Id.preview_cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = AppResources.Id.preview_background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = AppResources.Id.preview_indicator;
            // The indicator is resolved before the pager, so when both are absent,
            // preview_indicator is the id reported.
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = AppResources.Id.preview_view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = AppResources.Id.preview_refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = AppResources.Id.preview_radius_image_first;
            RadiusImageView radiusImageView1 = ViewBindings.findChildViewById(rootView, id);
            if (radiusImageView1 == null) {
                break missingId;
            }

            id = AppResources.Id.preview_radius_image_second;
            RadiusImageView radiusImageView2 = ViewBindings.findChildViewById(rootView, id);
            if (radiusImageView2 == null) {
                break missingId;
            }

            id = AppResources.Id.preview_radius_image_third;
            RadiusImageView radiusImageView3 = ViewBindings.findChildViewById(rootView, id);
            if (radiusImageView3 == null) {
                break missingId;
            }

            id = AppResources.Id.preview_floating_image;
            ImageView floatingImage = ViewBindings.findChildViewById(rootView, id);
            if (floatingImage == null) {
                break missingId;
            }

            id = AppResources.Id.preview_header_component;
            // Looked up last, so this is reached only after every earlier lookup has succeeded.
            View headerComponentView = ViewBindings.findChildViewById(rootView, id);
            if (headerComponentView == null) {
                break missingId;
            }
            UserProfileHeaderComponentBinding headerComponentBinding = UserProfileHeaderComponentBinding.bind(headerComponentView);

            return new FragmentEnterpriseIntroductionPreviewBinding((FrameLayout) rootView, appBarLayout, loadingView,
                    contentFrame, titleLayoutBinding, coverImage, backgroundImage, magicIndicator, viewPager,
                    refreshLayout, radiusImageView1, radiusImageView2, radiusImageView3, floatingImage,
                    headerComponentBinding);
        }
        // Example: with preview_cover_image absent, the title binding has already been built and
        // is discarded. id still holds preview_cover_image, so the message ends with that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
