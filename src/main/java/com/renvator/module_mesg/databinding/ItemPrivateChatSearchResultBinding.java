/*
 * Wraps one inflated search-result row and hands the caller typed references to its avatar and
 * three text views. The row is a LinearLayout. Both inflate overloads lead into bind. bind looks
 * up each child by id in a fixed order, then either builds the binding or throws, naming the first
 * id it could not find. The fields are final and set once in the constructor, so a binding stays
 * tied to the view tree it was built from.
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

public final class ItemPrivateChatSearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusImageView avatarView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView contentView;

  @NonNull
  public final AppCompatTextView timeView;

  public ItemPrivateChatSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView avatarView, @NonNull AppCompatTextView nameView,
      @NonNull AppCompatTextView contentView, @NonNull AppCompatTextView timeView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.contentView = contentView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateChatSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateChatSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false, so the root takes layout params from parent
    // without being added to it. The add, when asked for, happens by hand below, so bind always
    // receives the row itself rather than parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_private_chat_search_result, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateChatSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.avatar;
      RadiusImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.name_text;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.content_text;
      AppCompatTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.trailing_text;
      AppCompatTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemPrivateChatSearchResultBinding((LinearLayout) rootView, avatarView, nameView,
          contentView, timeView);
    }
    // This line is reached only by a break, so id holds the first lookup that came back null. For
    // example, if avatar is found but name_text is not, the message names name_text and the later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
