/*
 * Holds typed references to the views of the unregister layout: its LinearLayout root, a tool bar,
 * an action text and a nested binding for the common button. inflate creates the layout and hands
 * its root to bind. bind looks up each required view and throws if one is missing, so every field
 * of a built instance is non-null.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityUnregisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonBtnViewBinding commonButton;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final ShapeTextView actionText;

  public ActivityUnregisterBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding commonButton, @NonNull CommonToolBar toolBar,
      @NonNull ShapeTextView actionText) {
    this.rootView = rootView;
    this.commonButton = commonButton;
    this.toolBar = toolBar;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach stays false. The addView below
    // does the attaching, so passing attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(AppResources.Layout2.activity_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first missing view.
    // The views are checked in the order common button, tool bar, action text.
    missingId: {
      id = AppResources.Id.common_button;
      View commonButton = ViewBindings.findChildViewById(rootView, id);
      if (commonButton == null) {
        break missingId;
      }
      // The field keeps the binding built from this view, not the view itself.
      CommonBtnViewBinding binding_commonButton = CommonBtnViewBinding.bind(commonButton);

      id = AppResources.Id.unregister_tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.action_text;
      ShapeTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityUnregisterBinding((LinearLayout) rootView, binding_commonButton, toolBar,
          actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
