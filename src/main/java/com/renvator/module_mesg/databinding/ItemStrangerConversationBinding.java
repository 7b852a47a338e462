/*
 * Binds a conversation row whose root is a SwipeLayout holding a content frame, avatar, status
 * icon, info layout, several text views and a divider. The inflate overloads create the row and
 * call bind, which checks ten child ids in a fixed order and throws at the first one absent. The
 * swipeLayout and rootView fields end up referring to the same root object. Callers read the views
 * through the final fields, set once in the constructor.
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

public final class ItemStrangerConversationBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RadiusImageView avatarView;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * This is the same object as rootView: bind fills both from the one cast root.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatTextView lastMessageView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final AppCompatTextView actionView;

  @NonNull
  public final View dividerView;

  public ItemStrangerConversationBinding(@NonNull SwipeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull RadiusImageView avatarView,
      @NonNull AppCompatImageView statusIcon, @NonNull LinearLayout infoLayout,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView timeView, @NonNull TextView titleView,
      @NonNull AppCompatTextView lastMessageView, @NonNull TextView badgeView,
      @NonNull AppCompatTextView actionView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.avatarView = avatarView;
    this.statusIcon = statusIcon;
    this.infoLayout = infoLayout;
    this.swipeLayout = swipeLayout;
    this.timeView = timeView;
    this.titleView = titleView;
    this.lastMessageView = lastMessageView;
    this.badgeView = badgeView;
    this.actionView = actionView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStrangerConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStrangerConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the SwipeLayout root rather than parent. Both
    // the cast in bind and the child lookups depend on that.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_stranger_conversation, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStrangerConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run from content_frame through divider, and the first null skips the rest. For
      // example, a layout missing both info_layout and divider reports info_layout.
      id = ResourceIds.ViewIds.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.conversation_avatar;
      RadiusImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.conversation_status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root that is not a SwipeLayout throws
      // ClassCastException at this point, before conversation_time is checked.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = ResourceIds.ViewIds.conversation_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // titleView is found under subtitle_text and, two lookups later, badgeView under
      // trailing_text. Renaming those ids in the layout affects these fields, whatever their names
      // suggest.
      id = ResourceIds.ViewIds.subtitle_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.last_message_text;
      AppCompatTextView lastMessageView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.trailing_text;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.action_text;
      AppCompatTextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.divider;
      // dividerView is typed as plain View, so any view type carrying this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as swipeLayout, so getRoot and the
      // swipeLayout field return one view.
      return new ItemStrangerConversationBinding((SwipeLayout) rootView, contentFrame, avatarView,
          statusIcon, infoLayout, swipeLayout, timeView, titleView, lastMessageView, badgeView,
          actionView, dividerView);
    }
    // id holds the first of the ten checked ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
