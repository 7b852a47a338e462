/*
 * Ties the comment message item layout, with a LinearLayout root, to sixteen typed fields:
 * layouts, images, an avatar and text views. inflate creates the views from the layout resource
 * and hands the root to bind. bind looks up each child by id in a fixed order and passes them all
 * to the constructor. The first missing id ends bind with a NullPointerException naming that
 * resource, so one call reports only one missing view even if several are absent. Callers read the
 * public final fields to fill in names, times, counts and reply rows.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.RadiusImageView;

public final class ItemCommentMessageBinding implements ViewBinding {
    /**
     * Filled by casting the view given to bind to LinearLayout. A layout with a different root
     * type fails with ClassCastException, but only after all fifteen child lookups have succeeded.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    /**
     * Unlike the other images, this is the common module's RadiusImageView. The layout must use
     * that class here, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RadiusImageView userAvatar;

    @NonNull
    public final AppCompatImageView vipIcon;

    @NonNull
    public final LinearLayout replyLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView commentText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView likeText;

    @NonNull
    public final AppCompatTextView replyText;

    @NonNull
    public static ItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for inflating with no parent and no attaching, for example when the
        // caller adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false even when a parent is given: the parent still supplies layout
        // params, while inflate returns the layout's own root, which bind needs.
        final View root = inflater.inflate(ResourceIds.LayoutIds.item_comment_message, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemCommentMessageBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout contentLayout,
        @NonNull LinearLayout bodyLayout,
        @NonNull AppCompatImageView avatarImage,
        @NonNull AppCompatImageView badgeImage,
        @NonNull RadiusImageView userAvatar,
        @NonNull AppCompatImageView vipIcon,
        @NonNull LinearLayout replyLayout,
        @NonNull LinearLayout actionLayout,
        @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView timeText,
        @NonNull AppCompatTextView commentText,
        @NonNull AppCompatTextView countText,
        @NonNull AppCompatTextView statusText,
        @NonNull AppCompatTextView likeText,
        @NonNull AppCompatTextView replyText
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.userAvatar = userAvatar;
        this.vipIcon = vipIcon;
        this.replyLayout = replyLayout;
        this.actionLayout = actionLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.commentText = commentText;
        this.countText = countText;
        this.statusText = statusText;
        this.likeText = likeText;
        this.replyText = replyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentMessageBinding bind(@NonNull View rootView) {
        // One variable tracks the id being looked up. Each later lookup assigns it inside the
        // call, so a failure always reports the id that was just tried.
        int viewId;
        viewId = ResourceIds.ViewIds.comment_content_layout;
        // Lookups run in the same order as the fields. The first null result stops bind before
        // later views are searched.
        final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (contentLayout == null) {
            return missingId(rootView, viewId);
        }
        // The assignment inside the argument sets viewId before the search, so missingId below
        // gets comment_body_layout and not the id from the previous lookup.
        final LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_body_layout));
        if (bodyLayout == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_avatar_image));
        if (avatarImage == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_badge_image));
        if (badgeImage == null) {
            return missingId(rootView, viewId);
        }
        final RadiusImageView userAvatar = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_user_avatar));
        if (userAvatar == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatImageView vipIcon = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_vip_icon));
        if (vipIcon == null) {
            return missingId(rootView, viewId);
        }
        final LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_reply_layout));
        if (replyLayout == null) {
            return missingId(rootView, viewId);
        }
        final LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_action_layout));
        if (actionLayout == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_name_text));
        if (nameText == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_time_text));
        if (timeText == null) {
            return missingId(rootView, viewId);
        }
        // commentText is found by comment_text, which has no type word in its name like its
        // neighbours. Any layout change must keep that exact id.
        final AppCompatTextView commentText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_text));
        if (commentText == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatTextView countText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_count_text));
        if (countText == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_status_text));
        if (statusText == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatTextView likeText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_like_text));
        if (likeText == null) {
            return missingId(rootView, viewId);
        }
        final AppCompatTextView replyText = ViewBindings.findChildViewById(rootView, (viewId = ResourceIds.ViewIds.comment_reply_text));
        if (replyText == null) {
            return missingId(rootView, viewId);
        }
        // All fifteen children have been found non-null here. The cast of rootView is the last
        // check, and the constructor only stores references without further checks.
        return new ItemCommentMessageBinding((LinearLayout) rootView, contentLayout, bodyLayout, avatarImage, badgeImage, userAvatar, vipIcon, replyLayout, actionLayout, nameText, timeText, commentText, countText, statusText, likeText, replyText);
    }

    @NonNull
    private static ItemCommentMessageBinding missingId(@NonNull View rootView, int viewId) {
        // Resolves the id to its resource name for the message. The view's own Resources are used,
        // so the name comes from the package that holds the layout.
        final String resourceName = rootView.getResources().getResourceName(viewId);
        // Never returns normally. Every missingId call in bind ends the binding with this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
