/*
 * Binds a layout whose root is itself a CommonToolBar, exposing it both as the root and as
 * toolbar. bind looks up no child, so it only checks for null and casts.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvator.module_common.widget.CommonToolBar;

import resources.ResourceIds;

public final class CommonCustomtoolbarViewBinding implements ViewBinding {
  @NonNull
  public final CommonToolBar rootView;

  /**
   * The same instance as rootView, not a child found by id.
   */
  @NonNull
  public final CommonToolBar toolbar;

  public CommonCustomtoolbarViewBinding(@NonNull CommonToolBar rootView,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CommonToolBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCustomtoolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCustomtoolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.Layout.common_customtoolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCustomtoolbarViewBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored, because casting null
    // never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CommonToolBar.
    CommonToolBar toolbar = (CommonToolBar) rootView;

    return new CommonCustomtoolbarViewBinding((CommonToolBar) rootView, toolbar);
  }
}
