/*
 * Binds a small tip layout: a LinearLayout root with a message text and a confirm button. bind
 * finds both by id and throws with the missing id's name if either is absent. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import app.resources4.R;

public final class CoreCircleWatchTipPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ShapeTextView confirmButton;

  public CoreCircleWatchTipPopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView messageText, @NonNull ShapeTextView confirmButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreCircleWatchTipPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent contributes only layout params, then adds the root to parent
   * when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static CoreCircleWatchTipPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.Layout2.core_circle_watch_tip_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreCircleWatchTipPopBinding bind(@NonNull View rootView) {
    // message_text is checked before confirm_button, and id keeps the last id tried, so a break
    // reports exactly the missing one.
    int id;
    missingId: {
      id = R.Id.message_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.Id.confirm_button;
      ShapeTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new CoreCircleWatchTipPopBinding((LinearLayout) rootView, messageText, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
