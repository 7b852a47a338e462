/*
 * Binds the item_channel_tag layout to its FrameLayout root, an icon image, a shaped frame and a
 * text view. inflate builds the item detached, optionally adds it to the parent, and passes it to
 * bind. bind finds the three children in a fixed order and throws at the first missing one, naming
 * its resource ID, so a returned binding has every field set.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;

import p6.ActivityServiceProxy;

public final class ItemChannelTagBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ShapeFrameLayout tagFrame;

    @NonNull
    public final TextView tagText;

    /**
     * The arguments after the root are the icon, the shaped frame and the text, matching the
     * lookup order in bind.
     */
    public ItemChannelTagBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull ShapeFrameLayout shapeFrameLayout, @NonNull TextView textView) {
        this.root = frameLayout;
        this.iconImage = appCompatImageView;
        this.tagFrame = shapeFrameLayout;
        this.tagText = textView;
    }

    @NonNull
    public static ItemChannelTagBinding bind(@NonNull View view) {
        // The icon field is looked up under channel_icon_image, an ID that does not match the
        // field's name. Renaming that ID in the layout must be matched here, or bind throws for
        // every item.
        int viewId = ActivityServiceProxy.id.channel_icon_image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
        if (appCompatImageView != null) {
            viewId = ActivityServiceProxy.id.tag_frame;
            ShapeFrameLayout shapeFrameLayout = (ShapeFrameLayout) ViewBindings.findChildViewById(view, viewId);
            if (shapeFrameLayout != null) {
                viewId = ActivityServiceProxy.id.tag_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView != null) {
                    // The root is cast to FrameLayout only after all three children are found, so
                    // a root of another class throws ClassCastException at this point.
                    return new ItemChannelTagBinding((FrameLayout) view, appCompatImageView, shapeFrameLayout, textView);
                }
            }
        }
        // viewId still holds the ID of the lookup that returned null. For example, if tag_frame is
        // absent, the message names tag_frame, and tag_text is never searched for.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ItemChannelTagBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemChannelTagBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated unattached, so bind receives the layout root. A non-null viewGroup is
        // required when attachToParent is true.
        View inflate = layoutInflater.inflate(ActivityServiceProxy.layout.item_channel_tag, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
