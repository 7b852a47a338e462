/*
 * Binds a list item layout rooted in a RelativeLayout, with an avatar image, name, title and info
 * texts, and an action button. inflate inflates the item and bind resolves the five children in a
 * fixed order. The binding is built only when all five are present; otherwise bind throws with the
 * missing id's resource name.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.resources4.R;

public final class CoreCircleItemListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final FontWeightTextView titleText;

  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final AppCompatTextView infoText;

  public CoreCircleItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusImageView avatar, @NonNull AppCompatTextView nameText,
      @NonNull FontWeightTextView titleText, @NonNull ShapeTextView actionButton,
      @NonNull AppCompatTextView infoText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreCircleItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreCircleItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps parent's layout params on the item without attaching it.
    // Attaching happens only through addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.Layout2.core_circle_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreCircleItemListBinding bind(@NonNull View rootView) {
    // Lookups run avatar, name_text, title_text, action_button, info_text. id holds whichever was
    // tried last, so the first absent view is reported even if later ones are also absent.
    int id;
    missingId: {
      id = R.Id.avatar;
      RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.Id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.Id.title_text;
      // A title_text view of a class other than FontWeightTextView raises ClassCastException here,
      // not the missing-view exception.
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.Id.action_button;
      ShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.Id.info_text;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a RelativeLayout
      // for the cast to succeed.
      return new CoreCircleItemListBinding((RelativeLayout) rootView, avatar, nameText, titleText,
          actionButton, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
