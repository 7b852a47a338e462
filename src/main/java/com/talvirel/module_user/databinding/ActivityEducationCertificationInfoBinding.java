/*
 * Gives a screen typed, one-time access to every view it needs in the education certification info
 * layout. The inflate overloads build the view tree from the layout resource and pass its root to
 * bind. bind looks up each required child by id, wraps the included button bar in its own binding,
 * and builds the holder. If any child is absent, binding stops with a NullPointerException naming
 * that id, so no half-filled holder is returned.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityEducationCertificationInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the included button bar's own binding rather than its root view, so its inner views are
   * reached through it.
   */
  @NonNull
  public final CommonBtnViewBinding commonBtnBar;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeTextView actionText;

  /**
   * Only assigns the views; the id checks live in bind, so code calling this directly must supply
   * matching non-null views itself.
   */
  public ActivityEducationCertificationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding commonBtnBar, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull RelativeLayout contentLayout,
      @NonNull CommonToolBar toolBar, @NonNull TextView titleText,
      @NonNull ShapeTextView actionText) {
    this.rootView = rootView;
    this.commonBtnBar = commonBtnBar;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.contentLayout = contentLayout;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEducationCertificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEducationCertificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here and attaching happens below. With attachToParent
    // true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(AppResources.Layout2.activityEducationCertificationInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEducationCertificationInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a failure can report which view is missing.
    int id;
    // Any break skips the return and lands on the error code after the block, with id still set to
    // the lookup that failed. If leftImage is absent, the message ends with the resource name of
    // AppResources.Id.leftImage.
    missingId: {
      id = AppResources.Id.commonBtn;
      View commonBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (commonBtnBar == null) {
        break missingId;
      }
      CommonBtnViewBinding binding_commonBtnBar = CommonBtnViewBinding.bind(commonBtnBar);

      id = AppResources.Id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = AppResources.Id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = AppResources.Id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.actionText;
      ShapeTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityEducationCertificationInfoBinding((LinearLayout) rootView,
          binding_commonBtnBar, leftImage, rightImage, contentLayout, toolBar, titleText,
          actionText);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
