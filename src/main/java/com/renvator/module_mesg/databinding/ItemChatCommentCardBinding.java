/*
 * Gives typed access to the views of the comment-card list item, so callers read final fields
 * instead of repeating view lookups. Both inflate overloads build the tree from
 * item_chat_comment_card and pass its root to bind. bind can also wrap a tree that already exists.
 * It resolves each required id in a fixed order and throws on the first one it cannot find, so any
 * instance it returns holds non-null references. An instance keeps no other state, and getRoot
 * returns the root that bind received.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemChatCommentCardBinding implements ViewBinding {
    /**
     * Top of the inflated tree; commentCardContainer refers to this same object, because bind
     * passes the root for both.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView commentIcon;

    @NonNull
    public final RoundedImageView commentImagePrimary;

    @NonNull
    public final RoundedImageView commentImageSecondary;

    @NonNull
    public final LinearLayout commentCardContainer;

    @NonNull
    public final LinearLayout commentCardFooter;

    @NonNull
    public final TextView commentCardName;

    @NonNull
    public final TextView commentCardTime;

    /**
     * Bound to the view with id comment_card_value_first; commentCardValue01 below takes
     * comment_card_value_second.
     */
    @NonNull
    public final TextView commentCardValue00;

    @NonNull
    public final TextView commentCardValue01;

    /**
     * Declared as a plain View, so any view class carrying comment_divider in the layout satisfies
     * the lookup.
     */
    @NonNull
    public final View viewDivider00;

    @NonNull
    public static ItemChatCommentCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatCommentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // left to the next step so that inflate returns the item root rather than the parent,
        // which bind needs.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_comment_card, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatCommentCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup searches below rootView. On a null result the matching id is stored and the
        // nested else chain stops, so later views are not looked up. For example, if comment_icon
        // is found but comment_image_primary is not, id holds comment_image_primary and control
        // falls through to the throw.
        AppCompatImageView commentIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                ResourceIds.ViewIds.comment_icon);
        if (commentIcon == null) {
            id = ResourceIds.ViewIds.comment_icon;
        } else {
            RoundedImageView commentImagePrimary = (RoundedImageView) ViewBindings.findChildViewById(rootView,
                    ResourceIds.ViewIds.comment_image_primary);
            if (commentImagePrimary == null) {
                id = ResourceIds.ViewIds.comment_image_primary;
            } else {
                RoundedImageView commentImageSecondary = (RoundedImageView) ViewBindings.findChildViewById(rootView,
                        ResourceIds.ViewIds.comment_image_secondary);
                if (commentImageSecondary == null) {
                    id = ResourceIds.ViewIds.comment_image_secondary;
                } else {
                    // The container is the root itself, taken by cast rather than by id, because
                    // the child lookup does not match the root view.
                    LinearLayout commentCardContainer = (LinearLayout) rootView;
                    LinearLayout commentCardFooter = (LinearLayout) ViewBindings.findChildViewById(rootView,
                            ResourceIds.ViewIds.comment_card_footer);
                    if (commentCardFooter == null) {
                        id = ResourceIds.ViewIds.comment_card_footer;
                    } else {
                        TextView commentCardName = (TextView) ViewBindings.findChildViewById(rootView,
                                ResourceIds.ViewIds.comment_card_name);
                        if (commentCardName == null) {
                            id = ResourceIds.ViewIds.comment_card_name;
                        } else {
                            TextView commentCardTime = (TextView) ViewBindings.findChildViewById(rootView,
                                    ResourceIds.ViewIds.comment_card_time);
                            if (commentCardTime == null) {
                                id = ResourceIds.ViewIds.comment_card_time;
                            } else {
                                TextView commentCardValue00 = (TextView) ViewBindings.findChildViewById(rootView,
                                        ResourceIds.ViewIds.comment_card_value_first);
                                if (commentCardValue00 == null) {
                                    id = ResourceIds.ViewIds.comment_card_value_first;
                                } else {
                                    TextView commentCardValue01 = (TextView) ViewBindings.findChildViewById(rootView,
                                            ResourceIds.ViewIds.comment_card_value_second);
                                    if (commentCardValue01 == null) {
                                        id = ResourceIds.ViewIds.comment_card_value_second;
                                    } else {
                                        View viewDivider00 = ViewBindings.findChildViewById(rootView,
                                                ResourceIds.ViewIds.comment_divider);
                                        if (viewDivider00 == null) {
                                            id = ResourceIds.ViewIds.comment_divider;
                                        } else {
                                            // Reached only after all nine lookups return views;
                                            // the root cast throws ClassCastException if the
                                            // layout's top view is not a LinearLayout.
                                            return new ItemChatCommentCardBinding((LinearLayout) rootView, commentIcon,
                                                    commentImagePrimary, commentImageSecondary, commentCardContainer, commentCardFooter,
                                                    commentCardName, commentCardTime, commentCardValue00, commentCardValue01,
                                                    viewDivider00);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failing branch above assigns id, so the message names the first missing view by
        // its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the references without checks; bind is the path that ensures each argument is found
     * and of the declared type, so a direct caller must supply matching views itself.
     */
    public ItemChatCommentCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView commentIcon,
            @NonNull RoundedImageView commentImagePrimary, @NonNull RoundedImageView commentImageSecondary,
            @NonNull LinearLayout commentCardContainer, @NonNull LinearLayout commentCardFooter,
            @NonNull TextView commentCardName, @NonNull TextView commentCardTime,
            @NonNull TextView commentCardValue00, @NonNull TextView commentCardValue01,
            @NonNull View viewDivider00) {
        this.rootView = rootView;
        this.commentIcon = commentIcon;
        this.commentImagePrimary = commentImagePrimary;
        this.commentImageSecondary = commentImageSecondary;
        this.commentCardContainer = commentCardContainer;
        this.commentCardFooter = commentCardFooter;
        this.commentCardName = commentCardName;
        this.commentCardTime = commentCardTime;
        this.commentCardValue00 = commentCardValue00;
        this.commentCardValue01 = commentCardValue01;
        this.viewDivider00 = viewDivider00;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
