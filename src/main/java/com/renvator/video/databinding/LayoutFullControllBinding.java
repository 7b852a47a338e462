/*
 * Typed handle to the layout_full_controll view tree, with ten required children; one of them, the
 * speed menu, is kept as its own LayoutSpeedMenuBinding. inflate() builds the tree and optionally
 * attaches it, then bind() resolves each id in order and throws a NullPointerException naming the
 * first one missing. The root must be a ConstraintLayout.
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

public final class LayoutFullControllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Bound from R.id.left_button.
   */
  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView playButton;

  /**
   * Bound from R.id.right_button; the same two ids serve differently named fields in
   * LayoutBasicControllBinding.
   */
  @NonNull
  public final ImageView nextButton;

  /**
   * A nested binding rather than a view, built from the speed_menu child during bind().
   */
  @NonNull
  public final LayoutSpeedMenuBinding speedMenu;

  @NonNull
  public final ProgressControlView progressView;

  /**
   * Bound from R.id.full_bottom_bar, not bottom_bar.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView titleText;

  public LayoutFullControllBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout topBar, @NonNull ImageView previousButton,
      @NonNull ImageView playButton, @NonNull ImageView nextButton,
      @NonNull LayoutSpeedMenuBinding speedMenu, @NonNull ProgressControlView progressView,
      @NonNull LinearLayout bottomBar, @NonNull TextView currentTimeText,
      @NonNull TextView totalTimeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.previousButton = previousButton;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.speedMenu = speedMenu;
    this.progressView = progressView;
    this.bottomBar = bottomBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullControllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params during inflation; when attachToParent is true the root
    // is added with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_full_controll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullControllBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child that could not be found.
    int id;
    // The block exits early with id naming the failed lookup; for example, with top_bar present
    // and left_button absent, the exception names left_button and none of the later ids are
    // checked.
    missingId: {
      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.speed_menu;
      // Looked up as a plain View because only its nested binding is kept.
      View speedMenu = ViewBindings.findChildViewById(rootView, id);
      if (speedMenu == null) {
        break missingId;
      }
      // Binding the speed menu happens before progress_view and the later ids are checked, so any
      // exception from LayoutSpeedMenuBinding.bind propagates ahead of those checks.
      LayoutSpeedMenuBinding binding_speedMenu = LayoutSpeedMenuBinding.bind(speedMenu);

      id = R.id.progress_view;
      ProgressControlView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.full_bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutFullControllBinding((ConstraintLayout) rootView, topBar, previousButton,
          playButton, nextButton, binding_speedMenu, progressView, bottomBar, currentTimeText,
          totalTimeText, titleText);
    }
    // Reached only through a break, so id always belongs to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
