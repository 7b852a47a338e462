/*
 * Binds the search-record tag, whose ShapeLinearLayout root contains a delete icon, an icon and a
 * tag text. bind checks tag_delete, tag_icon and tag_text in that order and also stores the root a
 * second time as contentLayout, so the binding offers two fields for one view. Both inflate
 * overloads build the layout, optionally add it to the parent, and then rely on bind for
 * validation.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;

import app.resources4.R;

public final class CoreItemSearchRecordTagBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView deleteIcon;

  /**
   * Set by bind to the same object as rootView, not to a looked-up child.
   */
  @NonNull
  public final ShapeLinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView tagText;

  public CoreItemSearchRecordTagBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView deleteIcon, @NonNull ShapeLinearLayout contentLayout,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemSearchRecordTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemSearchRecordTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since only inflate accepts the
    // null.
    View root = inflater.inflate(R.Layout2.core_item_search_record_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemSearchRecordTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.Id.tag_delete;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // Cast, not lookup: id still holds R.Id.tag_delete here, and a root of another type throws
      // ClassCastException rather than the missing-view exception.
      ShapeLinearLayout contentLayout = (ShapeLinearLayout) rootView;

      id = R.Id.tag_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Example: with the delete and icon views present but tag_text absent, the block exits here
      // and the message names tag_text's resource.
      id = R.Id.tag_text;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new CoreItemSearchRecordTagBinding((ShapeLinearLayout) rootView, deleteIcon,
          contentLayout, iconImage, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
