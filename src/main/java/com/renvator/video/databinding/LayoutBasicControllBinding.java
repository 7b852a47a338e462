/*
 * Typed handle to the seven required children of the layout_basic_controll view tree. inflate()
 * builds the tree, optionally attaching it to a parent, then bind() looks up each id in a fixed
 * order and stops at the first one not found, throwing a NullPointerException with that resource's
 * name. The root is cast to ConstraintLayout, so any other root type fails with
 * ClassCastException.
 */
package com.renvator.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.R;

import com.renvator.video.ui.control.ProgressControlView;

public final class LayoutBasicControllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlsLayout;

  /**
   * Bound from R.id.left_button, not from an id named after play.
   */
  @NonNull
  public final ImageView playButton;

  /**
   * Bound from R.id.right_button.
   */
  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ProgressControlView progressView;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  public LayoutBasicControllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlsLayout, @NonNull ImageView playButton,
      @NonNull ImageView fullscreenButton, @NonNull LinearLayout bottomBar,
      @NonNull ProgressControlView progressView, @NonNull TextView currentTimeText,
      @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.playButton = playButton;
    this.fullscreenButton = fullscreenButton;
    this.bottomBar = bottomBar;
    this.progressView = progressView;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasicControllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasicControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent lets the inflater derive layout params
    // from that parent; attaching is done afterwards by addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_basic_controll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBasicControllBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child that could not be found.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id, so the
    // lookup order decides which id is reported when several are absent: with both bottom_bar and
    // progress_view missing, bottom_bar is named.
    missingId: {
      id = R.id.controls_layout;
      ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressControlView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.current_time_text;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.total_time_text;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // The unchecked cast assumes the inflated root is a ConstraintLayout; every child reference
      // passed in is known non-null at this point.
      return new LayoutBasicControllBinding((ConstraintLayout) rootView, controlsLayout,
          playButton, fullscreenButton, bottomBar, progressView, currentTimeText, totalTimeText);
    }
    // getResourceName turns the int id into a readable package:type/entry name, such as one ending
    // in id/left_button, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
