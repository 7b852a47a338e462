/*
 * Binds the views of the core_post_publish_state_component layout: a frame, two RadiusImageView
 * images, a second layout and three texts. The root is also exposed again as linearLayout. inflate
 * creates the layout and delegates to bind. bind resolves the seven child IDs in order and falls
 * through to a NullPointerException naming the first one that is absent. Because linearLayout is
 * taken by casting rootView rather than by lookup, it and rootView always refer to the same
 * object.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.RadiusImageView;

import app.resources4.R;

/**
 * getRoot exposes rootView, which is also stored in linearLayout.
 */
public final class CorePostPublishStateComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RadiusImageView firstImage;

  @NonNull
  public final RadiusImageView secondImage;

  /**
   * The same object as rootView. Changes made through either field affect the one root view.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * Does not check that linearLayout and rootView match. Only bind guarantees they are the same
   * view.
   */
  public CorePostPublishStateComponentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RadiusImageView firstImage,
      @NonNull RadiusImageView secondImage, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout secondLayout, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linearLayout = linearLayout;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostPublishStateComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostPublishStateComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so that addView below alone decides whether the view joins parent.
    View root = inflater.inflate(R.layout.core_post_publish_state_component, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostPublishStateComponentBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so on failure it names the view that was not found.
    int id;
    missingId: {
      id = R.id.state_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.state_first_image;
      // Cast to RadiusImageView, so a plain image view with this ID throws ClassCastException.
      RadiusImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.state_second_image;
      RadiusImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The root view is bound a second time as its own field.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // id is not updated for the root cast above. If a later lookup fails, id still names that
      // later view. A non-LinearLayout root throws ClassCastException at the cast instead of
      // producing this message.
      id = R.id.state_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.state_first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.state_second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.state_third_text;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the root and once inside linearLayout.
      return new CorePostPublishStateComponentBinding((LinearLayout) rootView, frameLayout,
          firstImage, secondImage, linearLayout, secondLayout, firstText, secondText, thirdText);
    }
    // getResourceName gives the package:type/name form of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
