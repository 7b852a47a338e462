/*
 * Binds the item_recommend_hot_group_content layout to its LinearLayout root, a FrameLayout and
 * two text views. inflate builds the item detached, optionally adds it to the parent, and passes
 * it to bind. bind finds the frame, the title and the subtitle in that order, and throws with the
 * resource name of the first one absent, so a returned binding never has a null field.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import p6.ActivityServiceProxy;

public final class ItemRecommendHotGroupContentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout root;

    /**
     * A plain TextView, while titleText is an AppCompatTextView. Each cast in bind must match the
     * class used in the layout, or bind throws ClassCastException.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * After the root come the frame, then the AppCompatTextView title, then the TextView subtitle,
     * matching the lookup order in bind.
     */
    public ItemRecommendHotGroupContentBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView) {
        this.root = linearLayout;
        this.frameLayout = frameLayout;
        this.titleText = appCompatTextView;
        this.subtitleText = textView;
    }

    @NonNull
    public static ItemRecommendHotGroupContentBinding bind(@NonNull View view) {
        // The fields are looked up under group_frame_layout, group_title_text and subtitle_text.
        // Because viewId is reassigned before each lookup, the exception always names the view
        // that was missing.
        int viewId = ActivityServiceProxy.id.group_frame_layout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
        if (frameLayout != null) {
            viewId = ActivityServiceProxy.id.group_title_text;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
            if (appCompatTextView != null) {
                viewId = ActivityServiceProxy.id.subtitle_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView != null) {
                    // The root is cast to LinearLayout only after all three children are found.
                    return new ItemRecommendHotGroupContentBinding((LinearLayout) view, frameLayout, appCompatTextView, textView);
                }
            }
        }
        // For example, if the frame and title are found but subtitle_text is not, viewId holds
        // subtitle_text and the message reports that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ItemRecommendHotGroupContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemRecommendHotGroupContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root. A non-null viewGroup is
        // required when attachToParent is true, because addView is called on it directly.
        View inflate = layoutInflater.inflate(ActivityServiceProxy.layout.item_recommend_hot_group_content, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
