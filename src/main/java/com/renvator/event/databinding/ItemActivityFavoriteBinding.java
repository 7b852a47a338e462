/*
 * View binding for the item_activity_favorite card layout. inflate inflates without attaching,
 * optionally adds the result to a parent, then calls bind. bind fetches nine children by id in
 * field order and stops at the first one absent. On success all fields are non-null and final, and
 * the CardView root is cast from the given view.
 */
package com.renvator.event.databinding;

import event.service.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemActivityFavoriteBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * Filled from the icon_image id; the registration item binding uses the same id for its
   * statusIcon.
   */
  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final LinearLayout tagContainer;

  /**
   * Found by the tag_layout id, separately from tagContainer (tag_container); both are required.
   */
  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  public ItemActivityFavoriteBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView coverImage, @NonNull ImageView favoriteIcon,
      @NonNull LinearLayout tagContainer, @NonNull FlexboxLayout tagLayout,
      @NonNull LinearLayout infoLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.favoriteIcon = favoriteIcon;
    this.tagContainer = tagContainer;
    this.tagLayout = tagLayout;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityFavoriteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // Each step records the id before its lookup so the failure path can name it. Removing an
      // assignment would make the message name the previous view instead.
      id = ResourceIds.ViewIds.cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.icon_image;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tag_layout;
      FlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.favorite_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.favorite_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A non-CardView root with a missing child
      // reports the child; one with all children present throws ClassCastException.
      return new ItemActivityFavoriteBinding((CardView) rootView, coverImage, favoriteIcon,
          tagContainer, tagLayout, infoLayout, titleText, subtitleText, priceText, dateText);
    }
    // Example: if favorite_subtitle is absent, id equals ResourceIds.ViewIds.favorite_subtitle
    // here, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
