/*
 * Binds one search result item layout, core_topic_search_item_list, whose root is a
 * ShapeLinearLayout. bind finds four required children by id, casts the root, and builds the
 * binding. inflate is the usual entry point and feeds its inflated root to bind.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.resources4.R;

public final class CoreTopicSearchItemListBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final FontWeightTextView subtitleText;
    @NonNull
    public final ShapeLinearLayout rootLayout;
    /**
     * Filled from the view with id topic_title_text; field names here do not always match the
     * layout ids.
     */
    @NonNull
    public final FontWeightTextView titleText;
    /**
     * Filled from the view with id topic_tag_text.
     */
    @NonNull
    public final ShapeTextView tagText;

    @NonNull
    public static CoreTopicSearchItemListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true, viewGroup must be non-null because the view is added to it; attachToRoot stays
     * false so inflate returns the item root for bind.
     */
    @NonNull
    public static CoreTopicSearchItemListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.Layout2.core_topic_search_item_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoreTopicSearchItemListBinding(@NonNull ShapeLinearLayout shapeLinearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull FontWeightTextView fontWeightTextView, @NonNull FontWeightTextView fontWeightTextView2, @NonNull ShapeTextView shapeTextView) {
        this.rootLayout = shapeLinearLayout;
        this.iconImage = appCompatImageView;
        this.titleText = fontWeightTextView;
        this.subtitleText = fontWeightTextView2;
        this.tagText = shapeTextView;
    }

    @NonNull
    public static CoreTopicSearchItemListBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and i keeps the id last searched, so when several views are
        // missing the exception names the first one in this order, for example icon_image before
        // topic_title_text.
        int i = R.Id.icon_image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.Id.topic_title_text;
            FontWeightTextView fontWeightTextView = (FontWeightTextView) ViewBindings.findChildViewById(view, i);
            if (fontWeightTextView != null) {
                i = R.Id.subtitle_text;
                FontWeightTextView fontWeightTextView2 = (FontWeightTextView) ViewBindings.findChildViewById(view, i);
                if (fontWeightTextView2 != null) {
                    i = R.Id.topic_tag_text;
                    ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                    if (shapeTextView != null) {
                        // The root cast happens only after all four children are found; a root
                        // that is not a ShapeLinearLayout throws ClassCastException here.
                        return new CoreTopicSearchItemListBinding((ShapeLinearLayout) view, appCompatImageView, fontWeightTextView, fontWeightTextView2, shapeTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeLinearLayout getRoot() {
        return this.rootLayout;
    }
}
