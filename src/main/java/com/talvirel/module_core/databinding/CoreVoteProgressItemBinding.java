/*
 * Binds the core_vote_progress_item layout: a RelativeLayout root holding a ProgressBar, its
 * ShapeRelativeLayout container and two AppCompatTextViews for percent and count. inflate creates
 * the tree and passes its root to bind, which finds the four children by id in a fixed order,
 * fails on the first missing one, and then casts the root.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;

import app.resources4.R;

public final class CoreVoteProgressItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ShapeRelativeLayout progressContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView percentText;

    @NonNull
    public static CoreVoteProgressItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when z is true; attachToRoot stays false so the call returns this
     * layout's RelativeLayout root for bind.
     */
    @NonNull
    public static CoreVoteProgressItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.Layout2.core_vote_progress_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The two text views are told apart only by position: the first becomes percentText and the
     * second countText, matching the percent_text then count_text order in bind.
     */
    public CoreVoteProgressItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ProgressBar progressBar, @NonNull ShapeRelativeLayout shapeRelativeLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootLayout = relativeLayout;
        this.progressBar = progressBar;
        this.progressContainer = shapeRelativeLayout;
        this.percentText = appCompatTextView;
        this.countText = appCompatTextView2;
    }

    @NonNull
    public static CoreVoteProgressItemBinding bind(@NonNull View view) {
        // Each lookup overwrites i first, so the exception reports the id of the first view in
        // this sequence that was not found.
        int i = R.Id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            i = R.Id.progress_container;
            ShapeRelativeLayout shapeRelativeLayout = (ShapeRelativeLayout) ViewBindings.findChildViewById(view, i);
            if (shapeRelativeLayout != null) {
                i = R.Id.percent_text;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = R.Id.count_text;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView2 != null) {
                        // The root cast comes after all four lookups; a root that is not a
                        // RelativeLayout throws ClassCastException here.
                        return new CoreVoteProgressItemBinding((RelativeLayout) view, progressBar, shapeRelativeLayout, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        // getResourceName converts the failing id in i into its resource name, so the message
        // reads as a layout id rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
