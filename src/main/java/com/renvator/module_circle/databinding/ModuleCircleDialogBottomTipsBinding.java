/*
 * Binds a bottom tips dialog layout whose root is a ShapeLinearLayout. The binding holds an action
 * text, a title text, and the root twice, once as rootView and once as buttonLayout. The inflate
 * overloads create the view tree and pass its root to bind. bind requires both child ids to be
 * present and throws NullPointerException naming the first missing one.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_circle.Resources2;

public final class ModuleCircleDialogBottomTipsBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView actionText;

  @NonNull
  public final ShapeLinearLayout buttonLayout;

  @NonNull
  public final TextView titleText;

  public ModuleCircleDialogBottomTipsBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView actionText, @NonNull ShapeLinearLayout buttonLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleDialogBottomTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleDialogBottomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is inflated unattached and
    // then added to it by hand.
    View root = inflater.inflate(Resources2.Layout2.moduleCircleDialogBottomTips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleDialogBottomTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break out of this block skips the return and reaches the error path with id set to the
    // lookup that failed. For example, if only the action view exists, the message names
    // tipsTitleText.
    missingId: {
      id = Resources2.Id.tipsActionText;
      ShapeTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This view is cast, not looked up, so no id is recorded for it; a root of another type
      // throws ClassCastException.
      ShapeLinearLayout buttonLayout = (ShapeLinearLayout) rootView;

      id = Resources2.Id.tipsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ModuleCircleDialogBottomTipsBinding((ShapeLinearLayout) rootView, actionText,
          buttonLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
