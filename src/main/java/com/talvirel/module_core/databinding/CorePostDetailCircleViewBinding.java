/*
 * Binds the post detail circle view layout, whose root is a ShapeRelativeLayout. It holds nine
 * fields over eight views, because contentLayout and rootView are the same root object. The
 * inflate overloads inflate the layout and hand its root to bind. bind looks up the seven children
 * in order and throws, naming the first one it cannot find.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.resources4.R;

public final class CorePostDetailCircleViewBinding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final ShapeTextView badgeText;

  /**
   * Always the same object as rootView, since bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ShapeRelativeLayout contentLayout;

  @NonNull
  public final FontWeightTextView boldText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments are positional: iconImage and arrowIcon share a type, and so do the two
   * ShapeRelativeLayout arguments. Swapping either pair compiles but binds the wrong view.
   */
  public CorePostDetailCircleViewBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull CardView avatarCard, @NonNull AppCompatImageView iconImage,
      @NonNull ShapeRelativeLayout contentLayout, @NonNull AppCompatImageView arrowIcon,
      @NonNull LinearLayout infoLayout, @NonNull AppCompatTextView titleText,
      @NonNull FontWeightTextView boldText, @NonNull ShapeTextView badgeText) {
    this.rootView = rootView;
    this.avatarCard = avatarCard;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.arrowIcon = arrowIcon;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.boldText = boldText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostDetailCircleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostDetailCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout2.core_post_detail_circle_view, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostDetailCircleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so leaving the block early leaves it on the missing view.
    missingId: {
      id = R.id.avatar_card;
      CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is cast rather than looked up.
      // The cast sits after the icon_image lookup, so a missing avatar_card or icon_image is
      // reported before a wrongly typed root surfaces as ClassCastException.
      ShapeRelativeLayout contentLayout = (ShapeRelativeLayout) rootView;

      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bold_text;
      FontWeightTextView boldText = ViewBindings.findChildViewById(rootView, id);
      if (boldText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      ShapeTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // contentLayout is passed twice, as rootView and as contentLayout, so getRoot and the
      // contentLayout field return one view.
      return new CorePostDetailCircleViewBinding(contentLayout, avatarCard,
          iconImage, contentLayout, arrowIcon, infoLayout, titleText, boldText, badgeText);
    }
    // For example, if arrow_icon and info_layout are found but title_text is not, id still holds
    // title_text, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
