/*
 * Wraps the layout_state_back layout and exposes its LinearLayout root, a LoadingView and a
 * CommonToolBar. bind finds the two children by id and reuses the root as main. It throws, naming
 * the first id not found.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.loading.LoadingView;

import res.ResourceIds;

public final class LayoutStateBackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadingView loadView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public static LayoutStateBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params only. The explicit addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.Layout2.layout_state_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.Id.loadView;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // This cast comes after the loadView check. A missing loadView is therefore reported before
      // a wrong root type would throw ClassCastException.
      LinearLayout llMain = (LinearLayout) rootView;

      // The toolbar is found under commonToolBar, not toolBar, so the layout must declare that id.
      // That name is what appears in the exception.
      id = ResourceIds.Id.commonToolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new LayoutStateBackBinding((LinearLayout) rootView, loadView, llMain, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutStateBackBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadView,
      @NonNull LinearLayout main, @NonNull CommonToolBar toolBar) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.main = main;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
