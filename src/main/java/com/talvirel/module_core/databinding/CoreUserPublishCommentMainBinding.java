/*
 * Binds the core_user_publish_comment_main layout: a LinearLayout root holding a MagicIndicator
 * tab strip, a ViewPager2 and a divider. inflate builds the tree and hands its root to bind, which
 * finds these three children by id in that order and fails on the first one missing.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.resources4.R;

public final class CoreUserPublishCommentMainBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 contentPager;
    /**
     * Taken from the view with id pager_divider_view.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public static CoreUserPublishCommentMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If z is true, viewGroup must be non-null; either way inflate is told not to attach, so it
     * returns this layout's root, which bind expects.
     */
    @NonNull
    public static CoreUserPublishCommentMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.Layout2.core_user_publish_comment_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoreUserPublishCommentMainBinding(@NonNull LinearLayout linearLayout, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager2, @NonNull View view) {
        this.rootLayout = linearLayout;
        this.tabIndicator = magicIndicator;
        this.contentPager = viewPager2;
        this.dividerView = view;
    }

    @NonNull
    public static CoreUserPublishCommentMainBinding bind(@NonNull View view) {
        // i is updated before each lookup so the exception below names the id that came back null.
        int i = R.Id.tab_indicator;
        MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, i);
        if (magicIndicator != null) {
            i = R.Id.content_pager;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
            if (viewPager2 != null) {
                i = R.Id.pager_divider_view;
                View findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    // The root is cast to LinearLayout only after all three children are found, so
                    // a wrong root type shows up as ClassCastException here rather than as a
                    // missing id.
                    return new CoreUserPublishCommentMainBinding((LinearLayout) view, magicIndicator, viewPager2, findChildViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
