/*
 * Binds the core_topic_profile_header_title layout, whose root is a Toolbar, to typed fields.
 * inflate builds the tree and calls bind, which finds twelve required descendants by id, casts the
 * root itself to Toolbar, and hands everything to the constructor. The first lookup that returns
 * null aborts with an exception naming that id. The root is stored twice, as rootToolbar and as
 * toolbar, so both fields point at the same object, and getRoot returns it.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.RadiusImageView;

import app.resources4.R;

public final class CoreTopicProfileHeaderTitleBinding implements ViewBinding {
    @NonNull
    public final RadiusImageView avatarImage;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final RadiusImageView badgeImage;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final RadiusImageView coverImage;
    /**
     * Held as a plain View because bind only needs it to exist and does not cast it.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatImageView moreImage;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * Same object as rootToolbar, because bind passes the cast root for both parameters.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final Toolbar rootToolbar;
    @NonNull
    public final AppCompatImageView shareImage;

    /**
     * No parent is given, so the returned root is unattached and its XML layout params are not
     * applied until the caller adds it to a container.
     */
    @NonNull
    public static CoreTopicProfileHeaderTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If z is true, viewGroup must not be null, since the new view is added to it; with z false,
     * viewGroup is only used to build layout params.
     */
    @NonNull
    public static CoreTopicProfileHeaderTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the call returns the Toolbar root itself, which bind casts;
        // attaching, if asked for, is done just after.
        View inflate = layoutInflater.inflate(R.Layout2.core_topic_profile_header_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The parameters take the root first and again as toolbar2; any change to this order has to be
     * matched in the single call in bind.
     */
    public CoreTopicProfileHeaderTitleBinding(@NonNull Toolbar toolbar, @NonNull FrameLayout frameLayout, @NonNull RadiusImageView radiusImageView, @NonNull RadiusImageView radiusImageView2, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RadiusImageView radiusImageView3, @NonNull RelativeLayout relativeLayout, @NonNull Toolbar toolbar2, @NonNull View view, @NonNull AppCompatTextView appCompatTextView) {
        this.rootToolbar = toolbar;
        this.frameContainer = frameLayout;
        this.avatarImage = radiusImageView;
        this.coverImage = radiusImageView2;
        this.backImage = appCompatImageView;
        this.shareImage = appCompatImageView2;
        this.moreImage = appCompatImageView3;
        this.infoLayout = linearLayout;
        this.actionLayout = linearLayout2;
        this.badgeImage = radiusImageView3;
        this.headerLayout = relativeLayout;
        this.toolbar = toolbar2;
        this.dividerView = view;
        this.nameText = appCompatTextView;
    }

    @NonNull
    public static CoreTopicProfileHeaderTitleBinding bind(@NonNull View view) {
        // i tracks the id of the latest lookup so the exception at the end can report exactly
        // which view was missing.
        int i = R.Id.frame_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.Id.avatar_image;
            RadiusImageView radiusImageView = (RadiusImageView) ViewBindings.findChildViewById(view, i);
            if (radiusImageView != null) {
                i = R.Id.cover_image;
                RadiusImageView radiusImageView2 = (RadiusImageView) ViewBindings.findChildViewById(view, i);
                if (radiusImageView2 != null) {
                    i = R.Id.back_image;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView != null) {
                        i = R.Id.share_image;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                        if (appCompatImageView2 != null) {
                            i = R.Id.more_image;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (appCompatImageView3 != null) {
                                i = R.Id.info_layout;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = R.Id.action_layout;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout2 != null) {
                                        i = R.Id.badge_image;
                                        RadiusImageView radiusImageView3 = (RadiusImageView) ViewBindings.findChildViewById(view, i);
                                        if (radiusImageView3 != null) {
                                            i = R.Id.header_layout;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (relativeLayout != null) {
                                                // The root cast comes after the header_layout check
                                                // and before divider_view, so a root of another type
                                                // throws ClassCastException only once the first ten
                                                // lookups have succeeded.
                                                Toolbar toolbar = (Toolbar) view;
                                                i = R.Id.divider_view;
                                                View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                if (findChildViewById != null) {
                                                    i = R.Id.name_text;
                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatTextView != null) {
                                                        // toolbar appears twice in this call, filling both
                                                        // rootToolbar and toolbar with the root view.
                                                        return new CoreTopicProfileHeaderTitleBinding(toolbar, frameLayout, radiusImageView, radiusImageView2, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout, linearLayout2, radiusImageView3, relativeLayout, toolbar, findChildViewById, appCompatTextView);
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
        // Any null lookup falls through to here; getResourceName turns the numeric id in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public Toolbar getRoot() {
        return this.rootToolbar;
    }
}
