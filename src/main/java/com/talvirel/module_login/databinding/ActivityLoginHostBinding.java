/*
 * Wraps the login host layout, which exposes no child views. inflate creates the layout, and bind
 * only checks that the root is non-null and casts it to LinearLayout.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resource.ids.ResourceIds;

public final class ActivityLoginHostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityLoginHostBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done explicitly, and with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(ResourceIds.LayoutIds.activityLoginHost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginHostBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so a null root is the only failure checked. It is reported
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-LinearLayout root fails this cast with ClassCastException.
    return new ActivityLoginHostBinding((LinearLayout) rootView);
  }
}
