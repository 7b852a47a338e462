/*
 * Wraps the core_vote_success_pop layout so callers reach its views through typed final fields.
 * Both inflate overloads build the view tree and pass it to bind, which finds six children by id
 * in a fixed order and constructs the instance. bind also works on a tree inflated elsewhere. If
 * any child is absent, bind throws before an instance exists, so a returned binding never holds a
 * null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;

import app.resources4.R;

public final class CoreVoteSuccessPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ShapeEditText editText;

  /**
   * Same object as rootView: bind passes the cast root for both fields.
   */
  @NonNull
  public final LinearLayout wrapperLayout;

  public CoreVoteSuccessPopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout contentLayout,
      @NonNull ShapeLinearLayout shapeLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull ShapeEditText editText,
      @NonNull LinearLayout wrapperLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.shapeLayout = shapeLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.editText = editText;
    this.wrapperLayout = wrapperLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout's root layout_* attributes are not applied until the caller
   * adds the view to a parent.
   */
  @NonNull
  public static CoreVoteSuccessPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreVoteSuccessPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so inflate returns the layout's own root, not the parent.
    // The parent only supplies layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.Layout.core_vote_success_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreVoteSuccessPopBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the searched id, so only the
    // first absent view is reported. For example, if vote_title_text is missing, the subtitle and
    // edit-text lookups never run.
    missingId: {
      id = R.Id.vote_success_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.Id.vote_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.Id.vote_shape_layout;
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.Id.vote_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.Id.vote_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.Id.vote_edit_text;
      ShapeEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      LinearLayout wrapperLayout = (LinearLayout) rootView;

      return new CoreVoteSuccessPopBinding((LinearLayout) rootView, imageView, contentLayout,
          shapeLayout, titleText, subtitleText, editText, wrapperLayout);
    }
    // getResourceName returns the package:id/name form, so the thrown message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
