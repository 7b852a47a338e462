/*
 * Binds a recent-chat row: a LinearLayout root with an avatar image, a status icon and one text
 * view, all exposed as final fields. The one-argument inflate delegates with no parent. The
 * three-argument inflate inflates the row, attaches it only if asked, then calls bind, which
 * checks the three ids in order and throws on the first one that is absent.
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

public final class ItemRecentChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusImageView avatarView;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatTextView titleView;

  public ItemRecentChatBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView avatarView, @NonNull AppCompatImageView statusIcon,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.statusIcon = statusIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The returned view is then the row root, not
    // parent, and bind needs that root to find the children and cast it to LinearLayout.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_recent_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.avatar;
      RadiusImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // titleView is looked up under content_text, so a layout edit must keep that id on this text
      // view.
      id = ResourceIds.ViewIds.content_text;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemRecentChatBinding((LinearLayout) rootView, avatarView, statusIcon, titleView);
    }
    // id still holds whichever of avatar, status_icon or content_text failed, so the exception
    // names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
