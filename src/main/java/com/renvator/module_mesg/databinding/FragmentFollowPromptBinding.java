/*
 * Wraps the fragment_follow_prompt layout: the root LinearLayout, an ImageView, a message TextView
 * and a follow TextView. The root is exposed a second time as actionContainer. inflate builds the
 * tree and calls bind. bind looks up prompt_icon_image, message_text and follow_button in that
 * order and throws a NullPointerException naming the first one that is absent.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class FragmentFollowPromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView followButton;

  public FragmentFollowPromptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView messageText,
      @NonNull LinearLayout actionContainer, @NonNull TextView followButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.actionContainer = actionContainer;
    this.followButton = followButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the root itself; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.fragment_follow_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowPromptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The field is iconImage, but the id looked up is prompt_icon_image.
      id = ResourceIds.ViewIds.prompt_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root layout itself serves as the action container.
      LinearLayout actionContainer = (LinearLayout) rootView;

      // The actionContainer step above has no id and no null check. A root that is not a
      // LinearLayout throws ClassCastException there, before follow_button is searched.
      id = ResourceIds.ViewIds.follow_button;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      return new FragmentFollowPromptBinding((LinearLayout) rootView, iconImage, messageText,
          actionContainer, followButton);
    }
    // Reached only through a break, when id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
