/*
 * Binds one inflated layout (ResourceIds.LayoutIds.itemOtherPeopleGroupChat) to its LinearLayout
 * root, an avatar and five text views. inflate creates the tree and passes its root to bind. bind
 * looks up six children by group-prefixed ids in a fixed order and then builds the binding through
 * the constructor, which only stores references. Several fields are filled from ids whose names
 * differ from the field names, so the mapping listed in bind is the one to follow when editing the
 * layout.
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

public final class ItemOtherPeopleGroupChatBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull public final RadiusImageView avatarImage;
    @NonNull public final AppCompatTextView nameText;
    @NonNull public final AppCompatTextView timeText;
    @NonNull public final AppCompatTextView messageText;
    @NonNull public final AppCompatTextView countText;
    @NonNull public final AppCompatTextView badgeText;

    @NonNull
    public static ItemOtherPeopleGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOtherPeopleGroupChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the root, but a non-null parent provides its LayoutParams.
        // Attaching happens below only on request.
        View root = inflater.inflate(ResourceIds.LayoutIds.itemOtherPeopleGroupChat, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemOtherPeopleGroupChatBinding(@NonNull LinearLayout rootLayout,
            @NonNull RadiusImageView avatarImage,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView timeText,
            @NonNull AppCompatTextView messageText,
            @NonNull AppCompatTextView countText,
            @NonNull AppCompatTextView badgeText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.messageText = messageText;
        this.countText = countText;
        this.badgeText = badgeText;
    }

    @NonNull
    public static ItemOtherPeopleGroupChatBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block. Each failed lookup exits with id set to the id that was not found, and
        // the lookups that follow are skipped.
        missingId:
        {
            id = ResourceIds.ViewIds.groupAvatarImage;
            RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // nameText is filled from ResourceIds.ViewIds.groupTitleText.
            id = ResourceIds.ViewIds.groupTitleText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // timeText is filled from ResourceIds.ViewIds.groupSubtitleText, not from
            // groupTimeText.
            id = ResourceIds.ViewIds.groupSubtitleText;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // messageText is filled from ResourceIds.ViewIds.groupTimeText. Moving either of these
            // ids in the layout changes which text view each field points to.
            id = ResourceIds.ViewIds.groupTimeText;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // groupCountText is the one id that ItemMyGroupChatBinding does not look up. A layout
            // shared between the two would need this extra view for this binding to succeed.
            id = ResourceIds.ViewIds.groupCountText;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.groupBadgeText;
            AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            // This is reached only when all six lookups succeed. The root is cast and must be a
            // LinearLayout, or ClassCastException is thrown.
            return new ItemOtherPeopleGroupChatBinding((LinearLayout) rootView, avatarImage, nameText, timeText, messageText, countText, badgeText);
        }
        // For example, if every view exists except groupBadgeText, the first five lookups pass, id
        // ends as groupBadgeText, and its package:type/entry name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
