/*
 * Wraps a layout whose root is itself a BaseRefreshMaterialHeader and that has no child views to
 * look up, so bind only checks for null and casts the root.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvator.module_common.widget.refresh.BaseRefreshMaterialHeader;

import resources.ResourceIds;

public final class BaseRefreshHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final BaseRefreshMaterialHeader rootView;

  public BaseRefreshHeaderLayoutBinding(@NonNull BaseRefreshMaterialHeader rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BaseRefreshMaterialHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRefreshHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added to it by hand after
    // inflation.
    View root = inflater.inflate(ResourceIds.Layout2.base_refresh_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshHeaderLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the inflated root is any other view type; getRoot
    // later returns this same header object.
    return new BaseRefreshHeaderLayoutBinding((BaseRefreshMaterialHeader) rootView);
  }
}
