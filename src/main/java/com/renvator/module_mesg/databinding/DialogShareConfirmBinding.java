/*
 * Holds typed references to the views of the dialog_share_confirm layout: the root LinearLayout,
 * an edit text, two RadiusImageView instances, a close icon and two text views. Callers read these
 * fields instead of searching by id. inflate builds the layout and passes it to bind, and bind can
 * also be called on a view tree that already exists. bind looks up each child id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so a returned instance has
 * no null field.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.RadiusImageView;

public final class DialogShareConfirmBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the view it is given to LinearLayout, so a layout
   * with any other root type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final RadiusImageView coverImage;

  @NonNull
  public final RadiusImageView qrImage;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView confirmText;

  /**
   * Stores the views as given, without checks; bind is the path that confirms each one was found
   * before calling this.
   */
  public DialogShareConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText messageInput, @NonNull RadiusImageView coverImage,
      @NonNull RadiusImageView qrImage, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView confirmText) {
    this.rootView = rootView;
    this.messageInput = messageInput;
    this.coverImage = coverImage;
    this.qrImage = qrImage;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to build
    // layout params and the root view itself comes back; attaching inside inflate would return the
    // parent instead.
    View root = inflater.inflate(ResourceIds.LayoutIds.dialog_share_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both message_input and qr_image are absent,
      // the exception names message_input only.
      id = ResourceIds.ViewIds.message_input;
      AppCompatEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cover_image;
      RadiusImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.qr_image;
      RadiusImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.confirm_text;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, which is what lets every field be
      // @NonNull.
      return new DialogShareConfirmBinding((LinearLayout) rootView, messageInput, coverImage,
          qrImage, closeIcon, titleText, confirmText);
    }
    // id still holds the last value assigned before the break, which is the missing one;
    // getResourceName turns it into a full name of the form package:id/cover_image for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
