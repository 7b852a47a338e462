/*
 * Binds a shaped share row layout: three RadiusImageView images and two AppCompatTextView labels
 * under a ShapeLinearLayout root. bind looks them up in the order image one, image two, text one,
 * image three, text two. The constructor takes them in that same order, which differs from the
 * order the fields are declared. A missing view stops the sequence and raises an exception naming
 * it.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_common.widget.RadiusImageView;

import app.resources4.R;

public final class CorePostCommentShareLayoutBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatTextView shareTextOne;

  @NonNull
  public final RadiusImageView shareImageOne;

  @NonNull
  public final AppCompatTextView shareTextTwo;

  @NonNull
  public final RadiusImageView shareImageTwo;

  @NonNull
  public final RadiusImageView shareImageThree;

  /**
   * Parameter order follows the lookup order, not the fields. The three image parameters share a
   * type, so swapping two of them compiles but wires the wrong view to a field.
   */
  public CorePostCommentShareLayoutBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RadiusImageView shareImageOne, @NonNull RadiusImageView shareImageTwo,
      @NonNull AppCompatTextView shareTextOne, @NonNull RadiusImageView shareImageThree,
      @NonNull AppCompatTextView shareTextTwo) {
    this.rootView = rootView;
    this.shareTextOne = shareTextOne;
    this.shareImageOne = shareImageOne;
    this.shareTextTwo = shareTextTwo;
    this.shareImageTwo = shareImageTwo;
    this.shareImageThree = shareImageThree;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostCommentShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostCommentShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never attaches during inflation. Attaching is done
    // separately, so bind always receives the layout's root.
    View root = inflater.inflate(R.layout2.core_post_comment_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostCommentShareLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run image one, image two, text one, image three, text two. With share_text_one and
      // share_image_three both missing, the error names share_text_one.
      id = R.id.share_image_one;
      RadiusImageView shareImageOne = ViewBindings.findChildViewById(rootView, id);
      if (shareImageOne == null) {
        break missingId;
      }

      id = R.id.share_image_two;
      RadiusImageView shareImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (shareImageTwo == null) {
        break missingId;
      }

      id = R.id.share_text_one;
      AppCompatTextView shareTextOne = ViewBindings.findChildViewById(rootView, id);
      if (shareTextOne == null) {
        break missingId;
      }

      id = R.id.share_image_three;
      RadiusImageView shareImageThree = ViewBindings.findChildViewById(rootView, id);
      if (shareImageThree == null) {
        break missingId;
      }

      id = R.id.share_text_two;
      AppCompatTextView shareTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (shareTextTwo == null) {
        break missingId;
      }

      // The ShapeLinearLayout cast happens only after all five views are found. Arguments go in
      // constructor order, not field order.
      return new CorePostCommentShareLayoutBinding((ShapeLinearLayout) rootView, shareImageOne,
          shareImageTwo, shareTextOne, shareImageThree, shareTextTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
