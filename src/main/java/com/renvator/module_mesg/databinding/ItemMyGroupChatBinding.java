/*
 * Binds one inflated layout (ResourceIds.LayoutIds.itemMyGroupChat) to its LinearLayout root, an
 * avatar and four text views. inflate builds the tree and calls bind. bind looks up the five
 * children by the group-prefixed ids in a fixed order and stops at the first missing one. The
 * constructor only stores the references it receives. ItemOtherPeopleGroupChatBinding looks up the
 * same groupAvatarImage, groupTitleText, groupSubtitleText, groupTimeText and groupBadgeText ids,
 * plus one more, so changes to those ids affect both bindings.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.RadiusImageView;

public final class ItemMyGroupChatBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull public final RadiusImageView avatarImage;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final AppCompatTextView timeText;
    @NonNull public final AppCompatTextView badgeText;

    @NonNull
    public static ItemMyGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyGroupChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false argument leaves attaching to the code below, while a non-null parent still
        // supplies LayoutParams for the root.
        View root = inflater.inflate(ResourceIds.LayoutIds.itemMyGroupChat, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemMyGroupChatBinding(@NonNull LinearLayout rootLayout,
            @NonNull RadiusImageView avatarImage,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView timeText,
            @NonNull AppCompatTextView badgeText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.badgeText = badgeText;
    }

    @NonNull
    public static ItemMyGroupChatBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block. A failed lookup breaks out with id still set to that view's id, so only
        // the first missing view is reported.
        missingId:
        {
            id = ResourceIds.ViewIds.groupAvatarImage;
            // The field names match the id suffixes here. For example, titleText comes from
            // groupTitleText and timeText comes from groupTimeText.
            RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.groupTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.groupSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.groupTimeText;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.groupBadgeText;
            AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            // The root is cast, not looked up, so the layout's top element must be a LinearLayout
            // or this throws ClassCastException.
            return new ItemMyGroupChatBinding((LinearLayout) rootView, avatarImage, titleText, subtitleText, timeText, badgeText);
        }
        // For example, if the avatar and title exist but groupSubtitleText does not, id holds that
        // id and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
