/*
 * Binds the views of core_item_post_draft_box to typed fields, with a ShapeLinearLayout as the
 * required root. inflate always inflates without attaching, adds the root to the parent only on
 * request, and then calls bind. bind resolves the eight child IDs in a fixed order, builds the
 * binding when all of them exist, and otherwise throws a NullPointerException naming the first ID
 * that is absent.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.resources4.R;

public final class CoreItemPostDraftBoxBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView coverIcon;

  @NonNull
  public final RoundedImageView thumbnailImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FontWeightTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final FontWeightTextView authorText;

  @NonNull
  public final FontWeightTextView timeText;

  public CoreItemPostDraftBoxBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView coverIcon, @NonNull RoundedImageView thumbnailImage,
      @NonNull LinearLayout infoLayout, @NonNull RelativeLayout contentLayout,
      @NonNull FontWeightTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull FontWeightTextView authorText, @NonNull FontWeightTextView timeText) {
    this.rootView = rootView;
    this.coverIcon = coverIcon;
    this.thumbnailImage = thumbnailImage;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.authorText = authorText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemPostDraftBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemPostDraftBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root, not the parent, as the view given to bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.Layout2.core_item_post_draft_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemPostDraftBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ID draft_cover_icon fills the field coverIcon, so the field and ID names
      // differ.
      id = R.Id.draft_cover_icon;
      AppCompatImageView coverIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverIcon == null) {
        break missingId;
      }

      id = R.Id.thumbnail_image;
      RoundedImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.Id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.Id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The view with ID content_text fills titleText. The same ID name is also used by the
      // list-content binding, where it fills a field of another type.
      id = R.Id.content_text;
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.Id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The view with ID name_text fills authorText.
      id = R.Id.name_text;
      FontWeightTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.Id.time_text;
      FontWeightTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to ShapeLinearLayout only after all eight lookups succeed. Constructor
      // arguments are positional, so their order must match the constructor's parameter list.
      return new CoreItemPostDraftBoxBinding((ShapeLinearLayout) rootView, coverIcon, thumbnailImage,
          infoLayout, contentLayout, titleText, subtitleText, authorText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
