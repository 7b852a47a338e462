/*
 * Binds a common tips dialog layout with a ShapeConstraintLayout root, two ShapeTextView buttons
 * and two text views. inflate creates the tree and passes its root to bind. bind looks up the four
 * children in order and reuses the root as contentLayout. It returns a binding only when every
 * lookup succeeds; otherwise it throws NullPointerException with the resource name of the first
 * absent id.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_circle.Resources2;

public final class ModuleCircleDialogCommonTipsBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView firstText;

  @NonNull
  public final ShapeTextView secondText;

  @NonNull
  public final TextView titleText;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ShapeConstraintLayout contentLayout;

  @NonNull
  public final TextView messageText;

  public ModuleCircleDialogCommonTipsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView firstText, @NonNull ShapeTextView secondText,
      @NonNull TextView titleText, @NonNull ShapeConstraintLayout contentLayout,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleDialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleDialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it gets layout parameters from parent without being added
    // twice. attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(Resources2.Layout2.moduleCircleDialogCommonTips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleDialogCommonTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and breaks out, id names
    // that view. For example, if only dialogSecondaryText were absent, the message would name it.
    missingId: {
      id = Resources2.Id.tipsFirstButton;
      ShapeTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Resources2.Id.tipsSecondButton;
      ShapeTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The view found by dialogPrimaryText becomes titleText, and the one found by
      // dialogSecondaryText becomes messageText.
      id = Resources2.Id.dialogPrimaryText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      ShapeConstraintLayout contentLayout = (ShapeConstraintLayout) rootView;

      id = Resources2.Id.dialogSecondaryText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ModuleCircleDialogCommonTipsBinding((ShapeConstraintLayout) rootView, firstText,
          secondText, titleText, contentLayout, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
