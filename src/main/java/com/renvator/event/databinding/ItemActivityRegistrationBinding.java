/*
 * View binding for the item_activity_registration card layout. bind looks up six children by id in
 * field order, stops at the first null and names it in the exception, or else wraps them with the
 * CardView root. inflate builds the tree unattached, optionally adds it to a parent, then binds.
 */
package com.renvator.event.databinding;

import event.service.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemActivityRegistrationBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the cover_image id, the same id the favorite item binding uses for coverImage.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * Filled from the icon_image id.
   */
  @NonNull
  public final ImageView statusIcon;

  /**
   * Filled from registration_date, while statusText below comes from date_text; keep the two ids
   * apart when editing the layout.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  public ItemActivityRegistrationBinding(@NonNull CardView rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView statusIcon, @NonNull TextView dateText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.statusIcon = statusIcon;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout's own root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityRegistrationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Six lookups run in order; the first null breaks out with id still set to that view's id.
    missingId: {
      id = ResourceIds.ViewIds.registration_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.registration_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cover_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.icon_image;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.registration_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.date_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view exception.
      return new ItemActivityRegistrationBinding((CardView) rootView, titleText, subtitleText,
          avatarImage, statusIcon, dateText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
