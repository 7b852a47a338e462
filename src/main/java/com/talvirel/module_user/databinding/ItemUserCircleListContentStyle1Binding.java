/*
 * Binds a circle-list row whose root is a ShapeRelativeLayout, exposing two icons, three avatar
 * images and a name text. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves the children by id one after another and builds the holder only if all are found.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.res.AppResources;

public final class ItemUserCircleListContentStyle1Binding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatarBadge;

  @NonNull
  public final AppCompatImageView crownIcon;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup, so changes
   * through either field affect one view.
   */
  @NonNull
  public final ShapeRelativeLayout container;

  @NonNull
  public final RadiusImageView avatarOne;

  @NonNull
  public final RadiusImageView avatarTwo;

  @NonNull
  public final RadiusImageView avatarThree;

  /**
   * Filled from the circle_name_text id, not from an id named after this field, so a change to
   * that id must be matched in bind.
   */
  @NonNull
  public final FontWeightTextView nameText;

  public ItemUserCircleListContentStyle1Binding(@NonNull ShapeRelativeLayout rootView,
      @NonNull AppCompatImageView avatarBadge, @NonNull AppCompatImageView crownIcon,
      @NonNull ShapeRelativeLayout container, @NonNull RadiusImageView avatarOne,
      @NonNull RadiusImageView avatarTwo, @NonNull RadiusImageView avatarThree,
      @NonNull FontWeightTextView nameText) {
    this.rootView = rootView;
    this.avatarBadge = avatarBadge;
    this.crownIcon = crownIcon;
    this.container = container;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.avatarThree = avatarThree;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCircleListContentStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Binding a view inflated with no parent leaves it detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCircleListContentStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_user_circle_list_content_style1, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCircleListContentStyle1Binding bind(@NonNull View rootView) {
    // id always holds the lookup that failed, so the error can name the missing view.
    int id;
    missingId: {
      id = AppResources.Id.avatar_badge;
      AppCompatImageView avatarBadge = ViewBindings.findChildViewById(rootView, id);
      if (avatarBadge == null) {
        break missingId;
      }

      id = AppResources.Id.crown_icon;
      AppCompatImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      // This cast sits between the icon lookups and the avatar lookups. If the root is not a
      // ShapeRelativeLayout, the error is a ClassCastException only when avatar_badge and
      // crown_icon both exist; if either is missing, that is reported first.
      ShapeRelativeLayout container = (ShapeRelativeLayout) rootView;

      id = AppResources.Id.avatar_one;
      RadiusImageView avatarOne = ViewBindings.findChildViewById(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = AppResources.Id.avatar_two;
      RadiusImageView avatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = AppResources.Id.avatar_three;
      RadiusImageView avatarThree = ViewBindings.findChildViewById(rootView, id);
      if (avatarThree == null) {
        break missingId;
      }

      // Example: if avatar_one to avatar_three are present but this lookup fails, id holds
      // AppResources.Id.circle_name_text, and the message names that id rather than nameText.
      id = AppResources.Id.circle_name_text;
      FontWeightTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemUserCircleListContentStyle1Binding((ShapeRelativeLayout) rootView, avatarBadge,
          crownIcon, container, avatarOne, avatarTwo, avatarThree, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
