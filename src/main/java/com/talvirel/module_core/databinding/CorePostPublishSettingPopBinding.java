/*
 * Gives typed access to the views of the core_post_publish_setting_pop layout, including two
 * SwitchCompat toggles and two Shape-library containers. inflate builds the layout, optionally
 * adds it to a parent, and passes the root to bind. bind resolves ten child views by ID in a fixed
 * order and builds the binding only when all are present. A missing view stops binding at once
 * with a NullPointerException naming that ID, so a caller gets either a complete binding or none.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;

import app.resources4.R;

/**
 * getRoot returns the root typed as LinearLayout, narrower than the View the ViewBinding interface
 * promises.
 */
public final class CorePostPublishSettingPopBinding implements ViewBinding {
  /**
   * Set from bind's argument cast to LinearLayout, so the layout root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Assigns the views without checking them, so callers other than bind must supply all ten in
   * this order themselves.
   */
  public CorePostPublishSettingPopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull ShapeLinearLayout shapeLayout, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout secondLayout, @NonNull ShapeRelativeLayout shapeRelativeLayout,
      @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.shapeLayout = shapeLayout;
    this.linearLayout = linearLayout;
    this.secondLayout = secondLayout;
    this.shapeRelativeLayout = shapeRelativeLayout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostPublishSettingPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without a container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostPublishSettingPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the optional addView below is the single place the view
    // joins a parent.
    View root = inflater.inflate(R.layout.core_post_publish_setting_pop, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but it must be non-null whenever attachToParent is
      // true, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostPublishSettingPopBinding bind(@NonNull View rootView) {
    int id;
    // Every check breaks out of this label on null, so code after the block runs only on failure,
    // with id naming the lookup that failed.
    missingId: {
      id = R.id.setting_first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.setting_second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.setting_shape_layout;
      // The found view is cast to ShapeLinearLayout, so a plain LinearLayout with this ID fails
      // with ClassCastException rather than a missing-view error.
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.setting_linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.setting_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.setting_shape_relative_layout;
      ShapeRelativeLayout shapeRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout == null) {
        break missingId;
      }

      id = R.id.setting_first_switch;
      // Both switches are found by their own IDs. A layout defining only one of them fails here,
      // or at the next check, before any binding exists.
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.setting_second_switch;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.setting_first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.setting_second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null. The root cast happens last.
      return new CorePostPublishSettingPopBinding((LinearLayout) rootView, firstImage, secondImage,
          shapeLayout, linearLayout, secondLayout, shapeRelativeLayout, firstSwitch, secondSwitch,
          firstText, secondText);
    }
    // The int ID is converted to its resource name so the message names the view; only the first
    // absent one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
