/*
 * Binds a bottom action dialog layout whose root is a ShapeLinearLayout, exposing title, message,
 * confirm and cancel text views. inflate creates the tree and hands the new root to bind. bind
 * looks up the four child views in turn and throws on the first one absent, naming its id.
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

public final class ModuleCircleDialogBottomActionBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeTextView confirmText;

  @NonNull
  public final TextView messageText;

  /**
   * This is not a child view: bind fills it with the root itself, so buttonLayout and rootView are
   * the same object.
   */
  @NonNull
  public final ShapeLinearLayout buttonLayout;

  @NonNull
  public final TextView cancelText;

  public ModuleCircleDialogBottomActionBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView titleText, @NonNull ShapeTextView confirmText,
      @NonNull TextView messageText, @NonNull ShapeLinearLayout buttonLayout,
      @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.buttonLayout = buttonLayout;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleDialogBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleDialogBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from that
    // parent. The addView below then attaches it, and it needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(Resources2.Layout2.moduleCircleDialogBottomAction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleDialogBottomActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any null lookup jump to the error path while id keeps the id just
    // tried.
    missingId: {
      id = Resources2.Id.actionTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Resources2.Id.actionConfirmText;
      ShapeTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = Resources2.Id.dialogPrimaryText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot fail with a missing id. It
      // fails only with ClassCastException if the root is another type.
      ShapeLinearLayout buttonLayout = (ShapeLinearLayout) rootView;

      id = Resources2.Id.dialogSecondaryText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new ModuleCircleDialogBottomActionBinding((ShapeLinearLayout) rootView, titleText,
          confirmText, messageText, buttonLayout, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
