/*
 * Binds a popup layout made of a LinearLayout root around a shaped container with cancel and
 * confirm ShapeTextView buttons. bind finds the container, then cancel, then confirm. It either
 * builds the binding from all three or throws, naming the first id not found.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import app.resources4.R;

public final class CorePostDelCommentPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stored as dialogContainer but looked up by the container_layout id, the same id name the
   * operate-action binding uses in its own layout.
   */
  @NonNull
  public final ShapeLinearLayout dialogContainer;

  @NonNull
  public final ShapeTextView cancelButton;

  @NonNull
  public final ShapeTextView confirmButton;

  public CorePostDelCommentPopBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout dialogContainer, @NonNull ShapeTextView cancelButton,
      @NonNull ShapeTextView confirmButton) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostDelCommentPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostDelCommentPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Passing parent without attaching lets
    // the inflater build layout params for the root.
    View root = inflater.inflate(R.layout2.core_post_del_comment_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostDelCommentPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_layout;
      ShapeLinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ShapeTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ShapeTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view message.
      return new CorePostDelCommentPopBinding((LinearLayout) rootView, dialogContainer,
          cancelButton, confirmButton);
    }
    // For example, if only confirm_button is missing, id still holds it from the last assignment
    // and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
