/*
 * Binds the fragment_square_main layout to its RelativeLayout root plus five child views: a post
 * publish state component, an image, a MagicIndicator, a ViewPager and a LinearLayout. inflate
 * builds the tree detached, optionally adds it to the parent, and passes it to bind. bind looks up
 * the five children in a fixed order using IDs from ActivityServiceProxy and throws at the first
 * one missing, so a returned binding has every field set.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvirel.module_core.post.component.CorePostPublishStateComponent;

import net.lucode.hackware.magicindicator.MagicIndicator;

import p6.ActivityServiceProxy;

public final class FragmentSquareMainBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final CorePostPublishStateComponent publishStateComponent;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The parameters follow the lookup order in bind, not the field declaration order, with the
     * root first. Only the LinearLayout at the end shares a name with its field, so keep the order
     * when adding views.
     */
    public FragmentSquareMainBinding(@NonNull RelativeLayout relativeLayout, @NonNull CorePostPublishStateComponent corePostPublishStateComponent, @NonNull ImageView imageView, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager, @NonNull LinearLayout linearLayout) {
        this.root = relativeLayout;
        this.publishStateComponent = corePostPublishStateComponent;
        this.imageView = imageView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.linearLayout = linearLayout;
    }

    @NonNull
    public static FragmentSquareMainBinding bind(@NonNull View view) {
        // viewId is reassigned before each lookup, so the exception names the first view that was
        // not found. For example, if the publish component and image are found but magic_indicator
        // is not, viewId is still magic_indicator when the throw runs.
        int viewId = ActivityServiceProxy.id.publish_state_component;
        CorePostPublishStateComponent corePostPublishStateComponent = (CorePostPublishStateComponent) ViewBindings.findChildViewById(view, viewId);
        if (corePostPublishStateComponent != null) {
            viewId = ActivityServiceProxy.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = ActivityServiceProxy.id.magic_indicator;
                MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, viewId);
                if (magicIndicator != null) {
                    viewId = ActivityServiceProxy.id.view_pager;
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, viewId);
                    if (viewPager != null) {
                        viewId = ActivityServiceProxy.id.linear_layout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                        if (linearLayout != null) {
                            // The root is cast to RelativeLayout here, so a layout whose root is
                            // of another type throws ClassCastException even after every child was
                            // found.
                            return new FragmentSquareMainBinding((RelativeLayout) view, corePostPublishStateComponent, imageView, magicIndicator, viewPager, linearLayout);
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns viewId into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static FragmentSquareMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentSquareMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so that bind gets the layout root and not the parent. The
        // parent is added to manually below, which requires a non-null viewGroup when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(ActivityServiceProxy.layout.fragment_square_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
