/*
 * Binds the post details title layout, a LinearLayout root, to a left and a right icon, a title
 * row, an avatar image and the root again as authorRow. bind looks up the four children under the
 * root in order and throws with the first missing id. It then reuses the cast root for both
 * rootView and authorRow.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.RadiusImageView;

import app.resources4.R;

public final class CorePostDetailsTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusImageView avatarImage;

  /**
   * The same object as rootView, not a separate row inside it.
   */
  @NonNull
  public final LinearLayout authorRow;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final LinearLayout titleRow;

  /**
   * Arguments are positional. leftIcon and rightIcon share a type, as do titleRow and authorRow,
   * so swapping either pair compiles but binds the wrong view.
   */
  public CorePostDetailsTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull LinearLayout titleRow, @NonNull RadiusImageView avatarImage,
      @NonNull LinearLayout authorRow) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleRow = titleRow;
    this.avatarImage = avatarImage;
    this.authorRow = authorRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostDetailsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostDetailsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind casts.
    View root = inflater.inflate(R.layout2.core_post_details_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostDetailsTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The left icon uses the id icon_view, and the title row below uses item_layout. These are
      // the same ids the error and action bindings look up.
      id = R.id.icon_view;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since lookups only search below it. Another root
      // type throws ClassCastException here.
      LinearLayout authorRow = (LinearLayout) rootView;

      return new CorePostDetailsTitleBinding(authorRow, leftIcon, rightIcon, titleRow,
          avatarImage, authorRow);
    }
    // For example, if icon_view and right_icon are found but item_layout is not, the message names
    // item_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
