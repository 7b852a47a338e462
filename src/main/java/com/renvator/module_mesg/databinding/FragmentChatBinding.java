/*
 * Maps the fragment_chat layout to eleven child-view fields under a FrameLayout root: header and
 * footer LinearLayouts, a content FrameLayout, an icon, two AppCompat text views, an avatar
 * ImageView, name and time TextViews, a RecyclerView and a RelativeLayout. inflate creates the
 * tree and passes it to bind. bind resolves the ids one after another, in the same order as the
 * constructor parameters. The first null lookup ends the labelled block and becomes a
 * NullPointerException naming that id, so a returned binding never holds a null view. The class
 * keeps no state beyond these final references.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to FrameLayout, so the layout's root must be
   * one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Filled from the chat_icon_image id, not from an id matching the field name.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * Parameters follow the same order as the lookups in bind, and the constructor copies them
   * without null checks.
   */
  public FragmentChatBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull LinearLayout footerLayout, @NonNull ImageView avatarImage,
      @NonNull TextView nameText, @NonNull RecyclerView messageList, @NonNull TextView timeText,
      @NonNull RelativeLayout overlayLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentFrame = contentFrame;
    this.iconImage = iconImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.footerLayout = footerLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.messageList = messageList;
    this.timeText = timeText;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; passing true would return
    // parent and break the cast in bind.
    View root = inflater.inflate(ResourceIds.LayoutIds.fragment_chat, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked top to bottom. A layout missing both footer_layout and time_text reports
      // footer_layout, the sixth of eleven checks, and never reaches time_text.
      id = ResourceIds.ViewIds.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.chat_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // Only reachable when all eleven locals are non-null.
      return new FragmentChatBinding((FrameLayout) rootView, headerLayout, contentFrame, iconImage,
          firstText, secondText, footerLayout, avatarImage, nameText, messageList, timeText,
          overlayLayout);
    }
    // id is the value set just before the failing lookup, so the message names the missing view in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
