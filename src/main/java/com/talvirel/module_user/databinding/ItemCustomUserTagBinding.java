/*
 * Gives typed access to the views of the item_custom_user_tag layout, whose root is a
 * ShapeLinearLayout with two icons and a tag text. The inflate overloads feed into bind, which
 * resolves the icons and the text by ID under the root. It returns a binding, or throws with the
 * resource name of the first ID not found. The tagLayout field is the root itself, so rootView and
 * tagLayout refer to the same view.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import app.res.AppResources;

public final class ItemCustomUserTagBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ShapeLinearLayout tagLayout;

  @NonNull
  public final ShapeTextView tagText;

  public ItemCustomUserTagBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull ShapeLinearLayout tagLayout, @NonNull ShapeTextView tagText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomUserTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomUserTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached here; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.item_custom_user_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomUserTagBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = AppResources.Id.tag_first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = AppResources.Id.tag_second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // There is no lookup here, so id is not updated. The cast throws ClassCastException if the
      // root is not a ShapeLinearLayout.
      ShapeLinearLayout tagLayout = (ShapeLinearLayout) rootView;

      id = AppResources.Id.tag_text;
      ShapeTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new ItemCustomUserTagBinding((ShapeLinearLayout) rootView, firstIcon, secondIcon,
          tagLayout, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
