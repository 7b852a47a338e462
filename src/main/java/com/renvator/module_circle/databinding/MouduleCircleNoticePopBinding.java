/*
 * Wraps a notice popup whose ConstraintLayout root also serves as the notice layout, holding a
 * FrameLayout, an AppCompatImageView and an AppCompatTextView. inflate builds the tree, and bind
 * finds the three children by ID. bind then casts the root once and stores it as both rootView and
 * noticeLayout, so those two fields are the same object.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_circle.R;

public final class MouduleCircleNoticePopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout noticeFrame;

  @NonNull
  public final AppCompatImageView noticeImage;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout noticeLayout;

  @NonNull
  public final AppCompatTextView noticeText;

  public MouduleCircleNoticePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout noticeFrame, @NonNull AppCompatImageView noticeImage,
      @NonNull ConstraintLayout noticeLayout, @NonNull AppCompatTextView noticeText) {
    this.rootView = rootView;
    this.noticeFrame = noticeFrame;
    this.noticeImage = noticeImage;
    this.noticeLayout = noticeLayout;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MouduleCircleNoticePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MouduleCircleNoticePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for the cast in bind; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.moudule_circle_notice_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MouduleCircleNoticePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notice_frame;
      FrameLayout noticeFrame = ViewBindings.findChildViewById(rootView, id);
      if (noticeFrame == null) {
        break missingId;
      }

      id = R.id.notice_image;
      AppCompatImageView noticeImage = ViewBindings.findChildViewById(rootView, id);
      if (noticeImage == null) {
        break missingId;
      }

      // The root itself is the notice layout
      ConstraintLayout noticeLayout = (ConstraintLayout) rootView;

      // The root cast above happens after the frame and image were found but before this lookup,
      // so a wrong root type is reported ahead of a missing notice_text.
      id = R.id.notice_text;
      AppCompatTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // noticeLayout is passed twice, filling both the root parameter and the layout parameter.
      return new MouduleCircleNoticePopBinding(noticeLayout, noticeFrame, noticeImage,
          noticeLayout, noticeText);
    }
    // The message names whichever of notice_frame, notice_image or notice_text was the first not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
