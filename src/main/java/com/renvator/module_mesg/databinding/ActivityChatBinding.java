/*
 * View binding for the chat layout, holding typed references to its views so callers need no
 * findViewById. inflate creates the layout and passes its root to bind, which looks up each
 * required child by id in a fixed order. The binding is built only when every lookup succeeds;
 * otherwise the first absent view ends the lookup and an exception names its resource. The root
 * doubles as both rootLayout and contentLayout.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mesgres.ResourceIds;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvator.module_mesg.widget.GroupAnnouncementBanner;

/**
 * Instances come from inflate or bind; the constructor itself does no checks.
 */
public final class ActivityChatBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final GroupAnnouncementBanner announcementBanner;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final AppCompatImageView sendIcon;

  /**
   * The same view object as rootLayout; bind fills it with the cast root rather than a lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  public ActivityChatBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView backIcon,
      @NonNull ImageView moreIcon, @NonNull FrameLayout mediaContainer,
      @NonNull FrameLayout inputContainer, @NonNull LinearLayout toolbarContainer,
      @NonNull GroupAnnouncementBanner announcementBanner, @NonNull LinearLayout bottomBar,
      @NonNull RoundedImageView avatarImage, @NonNull AppCompatImageView sendIcon,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.mediaContainer = mediaContainer;
    this.inputContainer = inputContainer;
    this.toolbarContainer = toolbarContainer;
    this.announcementBanner = announcementBanner;
    this.bottomBar = bottomBar;
    this.avatarImage = avatarImage;
    this.sendIcon = sendIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, cast to LinearLayout.
    return rootLayout;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Passing
    // false makes the inflater return the layout root rather than the parent, which is what bind
    // needs, and attaching is then done by hand below.
    @NonNull View root = inflater.inflate(ResourceIds.LayoutIds.activity_chat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; finishing the
    // block normally means a binding was returned.
    missingId: {
      id = ResourceIds.ViewIds.back_icon;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.input_container;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.announcement_banner;
      GroupAnnouncementBanner announcementBanner = ViewBindings.findChildViewById(rootView, id);
      if (announcementBanner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.avatar_image;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.send_icon;
      AppCompatImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root itself is used, so a root that is not a
      // LinearLayout fails with ClassCastException at this cast.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ResourceIds.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have found a view.
      return new ActivityChatBinding((LinearLayout) rootView, backIcon, moreIcon, mediaContainer,
          inputContainer, toolbarContainer, announcementBanner, bottomBar, avatarImage, sendIcon,
          contentLayout, titleText, subtitleText, divider);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from both inflate overloads as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
