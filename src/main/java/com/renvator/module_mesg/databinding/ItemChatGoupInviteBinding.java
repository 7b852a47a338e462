/*
 * Binds the group invite chat item, whose root is a LinearLayout. The inflate overloads build the
 * tree from item_chat_goup_invite, and bind performs five id lookups in a fixed order, throwing on
 * the first miss. The root itself also fills inviteLayout. As a result, any instance holds only
 * non-null references, and getRoot returns that same root.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemChatGoupInviteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button inviteButton;

    /**
     * Found under the id avatar_image, the same id ItemChatListBinding uses, so each binding
     * resolves it only within the tree it is given.
     */
    @NonNull
    public final ShapeableImageView inviteImage;

    @NonNull
    public final LinearLayout inviteLayout;

    /**
     * Found under the id title_text.
     */
    @NonNull
    public final TextView inviteTitle;

    @NonNull
    public final TextView inviteSubheading;

    @NonNull
    public final TextView inviteStatus;

    @NonNull
    public static ItemChatGoupInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatGoupInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the layout params here; attachment is done afterwards so the
        // returned view is the item root.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_goup_invite, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatGoupInviteBinding bind(@NonNull View rootView) {
        int id;
        // If invite_button is missing, id becomes invite_button and no other lookup runs.
        Button inviteButton = (Button) ViewBindings.findChildViewById(rootView, ResourceIds.ViewIds.invite_button);
        if (inviteButton == null) {
            id = ResourceIds.ViewIds.invite_button;
        } else {
            ShapeableImageView inviteImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView,
                    ResourceIds.ViewIds.avatar_image);
            if (inviteImage == null) {
                id = ResourceIds.ViewIds.avatar_image;
            } else {
                // Taken by cast rather than lookup, because the child search does not match the
                // root; this step cannot fail on a missing id.
                LinearLayout inviteLayout = (LinearLayout) rootView;
                TextView inviteTitle = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.ViewIds.title_text);
                if (inviteTitle == null) {
                    id = ResourceIds.ViewIds.title_text;
                } else {
                    TextView inviteSubheading = (TextView) ViewBindings.findChildViewById(rootView,
                            ResourceIds.ViewIds.invite_subheading);
                    if (inviteSubheading == null) {
                        id = ResourceIds.ViewIds.invite_subheading;
                    } else {
                        TextView inviteStatus = (TextView) ViewBindings.findChildViewById(rootView,
                                ResourceIds.ViewIds.invite_status);
                        if (inviteStatus == null) {
                            id = ResourceIds.ViewIds.invite_status;
                        } else {
                            // Reached after all five lookups succeed; a root that is not a
                            // LinearLayout makes the cast throw ClassCastException.
                            return new ItemChatGoupInviteBinding((LinearLayout) rootView, inviteButton, inviteImage, inviteLayout,
                                    inviteTitle, inviteSubheading, inviteStatus);
                        }
                    }
                }
            }
        }
        // The message names the first missing view in lookup order by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the arguments unchecked, so callers other than bind must pass views from the same
     * tree.
     */
    public ItemChatGoupInviteBinding(@NonNull LinearLayout rootView, @NonNull Button inviteButton,
            @NonNull ShapeableImageView inviteImage, @NonNull LinearLayout inviteLayout,
            @NonNull TextView inviteTitle, @NonNull TextView inviteSubheading,
            @NonNull TextView inviteStatus) {
        this.rootView = rootView;
        this.inviteButton = inviteButton;
        this.inviteImage = inviteImage;
        this.inviteLayout = inviteLayout;
        this.inviteTitle = inviteTitle;
        this.inviteSubheading = inviteSubheading;
        this.inviteStatus = inviteStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
