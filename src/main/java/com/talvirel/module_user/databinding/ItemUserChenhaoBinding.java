/*
 * Binds a user card whose root is a CardView and holds its avatar image, name and subtitle texts,
 * a badge text view and an action button. The inflate overloads create the view from the layout
 * and hand it to bind. bind looks up each child by id in a fixed order and builds the holder only
 * when every lookup succeeds. Otherwise it throws, naming the first id that was not found.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.textview.UserBadgeTextView;

import app.res.AppResources;

public final class ItemUserChenhaoBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than looking
   * up a child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final UserBadgeTextView badge;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ShapeTextView actionButton;

  public ItemUserChenhaoBinding(@NonNull CardView rootView, @NonNull AppCompatImageView avatar,
      @NonNull CardView cardView, @NonNull AppCompatTextView nameText,
      @NonNull UserBadgeTextView badge, @NonNull AppCompatTextView subtitle,
      @NonNull ShapeTextView actionButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cardView = cardView;
    this.nameText = nameText;
    this.badge = badge;
    this.subtitle = subtitle;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserChenhaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserChenhaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_user_chenhao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserChenhaoBinding bind(@NonNull View rootView) {
    // id always holds the lookup that failed, so the error can name the missing view.
    int id;
    missingId: {
      id = AppResources.Id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This cast runs after the avatar lookup. A root that is not a CardView therefore fails with
      // ClassCastException only once avatar has been found; a missing avatar is reported as the
      // NullPointerException first.
      CardView cardView = (CardView) rootView;

      id = AppResources.Id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = AppResources.Id.badge;
      // findChildViewById has a generic return that is cast to UserBadgeTextView at this
      // assignment. A view with this id but of another type throws ClassCastException instead of
      // being reported as missing.
      UserBadgeTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = AppResources.Id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppResources.Id.action_button;
      ShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ItemUserChenhaoBinding((CardView) rootView, avatar, cardView, nameText, badge,
          subtitle, actionButton);
    }
    // Example: if avatar and nameText are found but badge is not, id still holds
    // AppResources.Id.badge. getResourceName turns it into the resource's full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
