/*
 * Binds the item_child_channel_tab layout to its LinearLayout root, a title text and an indicator
 * view. inflate builds the tab detached, optionally adds it to the parent, and passes it to bind.
 * bind finds the title first and the indicator second, and throws naming the first ID it cannot
 * find.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import p6.ActivityServiceProxy;

public final class ItemChildChannelTabBinding implements ViewBinding {

    @NonNull
    public final View indicatorView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    /**
     * The text comes before the plain View, which is stored as indicatorView.
     */
    public ItemChildChannelTabBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull View view) {
        this.root = linearLayout;
        this.titleText = textView;
        this.indicatorView = view;
    }

    @NonNull
    public static ItemChildChannelTabBinding bind(@NonNull View view) {
        // The title field is looked up under tab_title_text. viewId is updated before each lookup
        // so that the final exception names the view that was actually missing.
        int viewId = ActivityServiceProxy.id.tab_title_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (textView != null) {
            viewId = ActivityServiceProxy.id.indicator_view;
            // Kept as a plain View with no cast, so any view type under indicator_view is
            // accepted.
            View findChildViewById = ViewBindings.findChildViewById(view, viewId);
            if (findChildViewById != null) {
                return new ItemChildChannelTabBinding((LinearLayout) view, textView, findChildViewById);
            }
        }
        // For example, if the title exists but indicator_view does not, viewId holds
        // indicator_view, and that resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ItemChildChannelTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemChildChannelTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so bind gets the layout root. When attachToParent is true,
        // viewGroup must be non-null for the addView call.
        View inflate = layoutInflater.inflate(ActivityServiceProxy.layout.item_child_channel_tab, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
