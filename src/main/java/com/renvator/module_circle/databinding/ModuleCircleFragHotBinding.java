/*
 * Binds the hot fragment layout, whose root is an HCOverScrollLayout containing a LoadingView, an
 * HCNestedScrollView and a text view. The inflate overloads build the tree and hand the root to
 * bind. bind finds each child by id and reuses the root as scrollLayout. It throws
 * NullPointerException naming the first id it cannot find.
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

import com.renvator.module_circle.Resources2;
import com.renvator.module_circle.component.HCNestedScrollView;
import com.renvator.module_circle.component.HCOverScrollLayout;
import com.renvator.module_common.widget.loading.LoadingView;

public final class ModuleCircleFragHotBinding implements ViewBinding {
  @NonNull
  public final HCOverScrollLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * This is the same object as rootView; bind assigns it from the root by cast.
   */
  @NonNull
  public final HCOverScrollLayout scrollLayout;

  @NonNull
  public final HCNestedScrollView nestedScrollView;

  @NonNull
  public final TextView textView;

  public ModuleCircleFragHotBinding(@NonNull HCOverScrollLayout rootView,
      @NonNull LoadingView loadingView, @NonNull HCOverScrollLayout scrollLayout,
      @NonNull HCNestedScrollView nestedScrollView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.scrollLayout = scrollLayout;
    this.nestedScrollView = nestedScrollView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public HCOverScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleFragHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleFragHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that parent can supply its layout parameters. It
    // is then added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(Resources2.Layout2.moduleCircleFragHot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleFragHotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The checks run loadingView, then scrollView, then hotText. A null result breaks out with id
    // still set to that id for the error message.
    missingId: {
      id = Resources2.Id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // A root that is not an HCOverScrollLayout throws ClassCastException here, before the
      // remaining lookups.
      HCOverScrollLayout scrollLayout = (HCOverScrollLayout) rootView;

      id = Resources2.Id.scrollView;
      HCNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = Resources2.Id.hotText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ModuleCircleFragHotBinding((HCOverScrollLayout) rootView, loadingView,
          scrollLayout, nestedScrollView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
