/*
 * Binds the one-click login layout, a LinearLayout root holding a single login button. inflate
 * builds the tree and passes it to bind. bind exposes the root twice, as rootView and as
 * rootContainer, and requires the button, throwing if it is absent.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import resource.ids.ResourceIds;

public final class LoginOneClickBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by searching for a child.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ShapeTextView loginButton;

  public LoginOneClickBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootContainer,
      @NonNull ShapeTextView loginButton) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOneClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand afterward, so the layout root is returned; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.loginOneClick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOneClickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the button is searched for.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // id is assigned only here, just before the one lookup, so on the break it always holds the
      // button's ID.
      id = ResourceIds.ViewIds.loginButton;
      ShapeTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      return new LoginOneClickBinding((LinearLayout) rootView, rootContainer, loginButton);
    }
    // Resolves that ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
