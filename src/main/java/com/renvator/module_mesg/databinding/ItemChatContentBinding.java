/*
 * Gives typed access to the ten child views of the chat content item inside a LinearLayout root.
 * The inflate overloads create the tree from item_chat_content and hand its root to bind, which
 * can also wrap an existing tree such as a recycled row. bind checks the ten ids one after another
 * and throws on the first absent one, so a returned instance never holds a null field. Nothing
 * else is stored; getRoot gives back the same root.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemChatContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Unlike the container in the comment card binding, this ConstraintLayout is found by id below
     * the root rather than being the root itself.
     */
    @NonNull
    public final ConstraintLayout MessageItemContent;

    @NonNull
    public final FrameLayout MessageItemFrame;

    @NonNull
    public final ShapeableImageView MessageImagePrimary;

    @NonNull
    public final ShapeableImageView MessageImageSecondary;

    @NonNull
    public final ProgressBar MessageProgress;

    /**
     * Bound to the view with id message_status_image; typed as ImageView, so any ImageView
     * subclass there passes the cast.
     */
    @NonNull
    public final ImageView MessageID2;

    /**
     * Typed as ShapeTextView, so the layout must declare that class or a subclass at
     * message_bubble for the cast in bind to succeed.
     */
    @NonNull
    public final ShapeTextView MessageBubble;

    @NonNull
    public final TextView MessageTime;

    @NonNull
    public final TextView MessageText;

    @NonNull
    public final TextView MessageDate;

    @NonNull
    public static ItemChatContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater size the params for it
        // while still returning the item root that bind needs.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_content, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatContentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order. If every view up to message_bubble exists but
        // message_time does not, id ends as message_time, and the text and date lookups are
        // skipped.
        ConstraintLayout MessageItemContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                ResourceIds.ViewIds.message_item_content);
        if (MessageItemContent == null) {
            id = ResourceIds.ViewIds.message_item_content;
        } else {
            FrameLayout MessageItemFrame = (FrameLayout) ViewBindings.findChildViewById(rootView,
                    ResourceIds.ViewIds.message_item_frame);
            if (MessageItemFrame == null) {
                id = ResourceIds.ViewIds.message_item_frame;
            } else {
                // The cast runs before the null check, so a view of another type under this id
                // throws ClassCastException instead of reaching the missing-view error.
                ShapeableImageView MessageImagePrimary = (ShapeableImageView) ViewBindings.findChildViewById(rootView,
                        ResourceIds.ViewIds.message_image_primary);
                if (MessageImagePrimary == null) {
                    id = ResourceIds.ViewIds.message_image_primary;
                } else {
                    ShapeableImageView MessageImageSecondary = (ShapeableImageView) ViewBindings.findChildViewById(rootView,
                            ResourceIds.ViewIds.message_image_secondary);
                    if (MessageImageSecondary == null) {
                        id = ResourceIds.ViewIds.message_image_secondary;
                    } else {
                        ProgressBar MessageProgress = (ProgressBar) ViewBindings.findChildViewById(rootView,
                                ResourceIds.ViewIds.message_progress);
                        if (MessageProgress == null) {
                            id = ResourceIds.ViewIds.message_progress;
                        } else {
                            ImageView MessageID2 = (ImageView) ViewBindings.findChildViewById(rootView,
                                    ResourceIds.ViewIds.message_status_image);
                            if (MessageID2 == null) {
                                id = ResourceIds.ViewIds.message_status_image;
                            } else {
                                ShapeTextView MessageBubble = (ShapeTextView) ViewBindings.findChildViewById(rootView,
                                        ResourceIds.ViewIds.message_bubble);
                                if (MessageBubble == null) {
                                    id = ResourceIds.ViewIds.message_bubble;
                                } else {
                                    TextView MessageTime = (TextView) ViewBindings.findChildViewById(rootView,
                                            ResourceIds.ViewIds.message_time);
                                    if (MessageTime == null) {
                                        id = ResourceIds.ViewIds.message_time;
                                    } else {
                                        TextView MessageText = (TextView) ViewBindings.findChildViewById(rootView,
                                                ResourceIds.ViewIds.message_text);
                                        if (MessageText == null) {
                                            id = ResourceIds.ViewIds.message_text;
                                        } else {
                                            TextView MessageDate = (TextView) ViewBindings.findChildViewById(rootView,
                                                    ResourceIds.ViewIds.message_date);
                                            if (MessageDate == null) {
                                                id = ResourceIds.ViewIds.message_date;
                                            } else {
                                                // Reached only when all ten lookups succeed; the
                                                // root is cast here, so a top view other than
                                                // LinearLayout fails with ClassCastException.
                                                return new ItemChatContentBinding((LinearLayout) rootView, MessageItemContent,
                                                        MessageItemFrame, MessageImagePrimary, MessageImageSecondary,
                                                        MessageProgress, MessageID2, MessageBubble, MessageTime, MessageText,
                                                        MessageDate);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id was set by whichever branch failed, so the error names exactly one view, the first
        // one missing in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Assigns the references as given; only bind checks that they were found, so direct callers
     * must pass the real views from one tree.
     */
    public ItemChatContentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout MessageItemContent,
            @NonNull FrameLayout MessageItemFrame, @NonNull ShapeableImageView MessageImagePrimary,
            @NonNull ShapeableImageView MessageImageSecondary, @NonNull ProgressBar MessageProgress,
            @NonNull ImageView MessageID2, @NonNull ShapeTextView MessageBubble,
            @NonNull TextView MessageTime, @NonNull TextView MessageText, @NonNull TextView MessageDate) {
        this.rootView = rootView;
        this.MessageItemContent = MessageItemContent;
        this.MessageItemFrame = MessageItemFrame;
        this.MessageImagePrimary = MessageImagePrimary;
        this.MessageImageSecondary = MessageImageSecondary;
        this.MessageProgress = MessageProgress;
        this.MessageID2 = MessageID2;
        this.MessageBubble = MessageBubble;
        this.MessageTime = MessageTime;
        this.MessageText = MessageText;
        this.MessageDate = MessageDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
