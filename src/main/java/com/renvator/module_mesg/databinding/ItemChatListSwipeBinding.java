/*
 * Binds the swipeable chat list row, whose root is a SwipeLayout. The inflate overloads create the
 * tree from item_chat_list_swipe and pass its root to bind, which can also wrap an existing row.
 * bind looks up twelve child ids in a fixed order and throws on the first one missing. The root
 * fills both rootView and swipeLayout. Several ids, such as avatar_image, title_text,
 * summary_text, message_date and badge_text, match those in ItemChatListBinding, and each binding
 * resolves them only within its own tree.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_mesg.widget.SwipeLayout;

public final class ItemChatListSwipeBinding implements ViewBinding {
    /**
     * The same object as swipeLayout, since bind passes the root for both.
     */
    @NonNull
    public final SwipeLayout rootView;

    /**
     * A FrameLayout found below the root under content_frame.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RadiusImageView avatarImage;

    @NonNull
    public final AppCompatImageView chatIcon;

    @NonNull
    public final AppCompatImageView secondaryIcon;

    /**
     * A LinearLayout found under swipe_menu; the cast in bind requires that type.
     */
    @NonNull
    public final LinearLayout swipeMenu;

    /**
     * Taken directly from the root rather than by id, so it never causes the missing-view error.
     */
    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView summaryText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView messageDate;

    @NonNull
    public final AppCompatTextView badgeText;

    /**
     * Declared as a plain View, so any view class under divider_line is accepted.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public static ItemChatListSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, giving no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatListSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent shapes the params only; the next step attaches, so the value returned is the
        // SwipeLayout itself.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_list_swipe, parent, false);
        // When true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatListSwipeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and each miss stops the chain. If swipe_menu is
        // missing, id is swipe_menu and none of the text views or the divider are searched.
        FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, ResourceIds.ViewIds.content_frame);
        if (contentFrame == null) {
            id = ResourceIds.ViewIds.content_frame;
        } else {
            RadiusImageView avatarImage = (RadiusImageView) ViewBindings.findChildViewById(rootView,
                    ResourceIds.ViewIds.avatar_image);
            if (avatarImage == null) {
                id = ResourceIds.ViewIds.avatar_image;
            } else {
                AppCompatImageView chatIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                        ResourceIds.ViewIds.chat_icon);
                if (chatIcon == null) {
                    id = ResourceIds.ViewIds.chat_icon;
                } else {
                    // secondary_icon is cast to AppCompatImageView before the null check, so a
                    // view of another type here throws ClassCastException instead of reaching the
                    // missing-view error.
                    AppCompatImageView secondaryIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                            ResourceIds.ViewIds.secondary_icon);
                    if (secondaryIcon == null) {
                        id = ResourceIds.ViewIds.secondary_icon;
                    } else {
                        LinearLayout swipeMenu = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                ResourceIds.ViewIds.swipe_menu);
                        if (swipeMenu == null) {
                            id = ResourceIds.ViewIds.swipe_menu;
                        } else {
                            // Placed inside the chain but involves no lookup; it only casts the
                            // root, so it succeeds whenever the root is a SwipeLayout.
                            SwipeLayout swipeLayout = (SwipeLayout) rootView;
                            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView,
                                    ResourceIds.ViewIds.action_text);
                            if (actionText == null) {
                                id = ResourceIds.ViewIds.action_text;
                            } else {
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView,
                                        ResourceIds.ViewIds.title_text);
                                if (titleText == null) {
                                    id = ResourceIds.ViewIds.title_text;
                                } else {
                                    AppCompatTextView summaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                            ResourceIds.ViewIds.summary_text);
                                    if (summaryText == null) {
                                        id = ResourceIds.ViewIds.summary_text;
                                    } else {
                                        // Found under label_text, a TextView that
                                        // ItemChatListBinding does not have.
                                        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView,
                                                ResourceIds.ViewIds.label_text);
                                        if (labelText == null) {
                                            id = ResourceIds.ViewIds.label_text;
                                        } else {
                                            TextView messageDate = (TextView) ViewBindings.findChildViewById(rootView,
                                                    ResourceIds.ViewIds.message_date);
                                            if (messageDate == null) {
                                                id = ResourceIds.ViewIds.message_date;
                                            } else {
                                                AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                                        ResourceIds.ViewIds.badge_text);
                                                if (badgeText == null) {
                                                    id = ResourceIds.ViewIds.badge_text;
                                                } else {
                                                    View dividerLine = ViewBindings.findChildViewById(rootView,
                                                            ResourceIds.ViewIds.divider_line);
                                                    if (dividerLine == null) {
                                                        id = ResourceIds.ViewIds.divider_line;
                                                    } else {
                                                        // Reached only after all twelve lookups return
                                                        // views; rootView and swipeLayout are the same
                                                        // SwipeLayout instance.
                                                        return new ItemChatListSwipeBinding((SwipeLayout) rootView, contentFrame, avatarImage, chatIcon, secondaryIcon, swipeMenu, swipeLayout, actionText, titleText, summaryText, labelText, messageDate, badgeText, dividerLine);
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
            }
        }
        // id holds the first missing id in lookup order, and the exception message gives its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Copies the references without checks; callers that skip bind must keep rootView and
     * swipeLayout the same and pass views from one tree.
     */
    public ItemChatListSwipeBinding(@NonNull SwipeLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull RadiusImageView avatarImage, @NonNull AppCompatImageView chatIcon,
            @NonNull AppCompatImageView secondaryIcon, @NonNull LinearLayout swipeMenu,
            @NonNull SwipeLayout swipeLayout, @NonNull TextView actionText, @NonNull TextView titleText,
            @NonNull AppCompatTextView summaryText, @NonNull TextView labelText,
            @NonNull TextView messageDate, @NonNull AppCompatTextView badgeText,
            @NonNull View dividerLine) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.avatarImage = avatarImage;
        this.chatIcon = chatIcon;
        this.secondaryIcon = secondaryIcon;
        this.swipeMenu = swipeMenu;
        this.swipeLayout = swipeLayout;
        this.actionText = actionText;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.labelText = labelText;
        this.messageDate = messageDate;
        this.badgeText = badgeText;
        this.dividerLine = dividerLine;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }
}
