/*
 * Binds the privacy pop-up layout: a LinearLayout root holding a shape-styled agree button and a
 * message text view. inflate builds the tree and passes it to bind. bind requires both children,
 * the button first, and throws a NullPointerException naming the first that is absent.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import resource.ids.ResourceIds;

public final class LoginPrivacyPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A ShapeTextView, so the layout must declare that type or a subtype under agreeButton.
   */
  @NonNull
  public final ShapeTextView agreeButton;

  @NonNull
  public final TextView messageText;

  public LoginPrivacyPopBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView agreeButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPrivacyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPrivacyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the pop-up root is returned; a true flag adds it by hand and
    // requires a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.loginPrivacyPop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPrivacyPopBinding bind(@NonNull View rootView) {
    int id;
    // Each ID goes into id before its lookup, so after a break id identifies the missing view,
    // either agreeButton or messageText.
    missingId: {
      id = ResourceIds.ViewIds.agreeButton;
      ShapeTextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root of another type fails with
      // ClassCastException.
      return new LoginPrivacyPopBinding((LinearLayout) rootView, agreeButton, messageText);
    }
    // Resolves the ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
