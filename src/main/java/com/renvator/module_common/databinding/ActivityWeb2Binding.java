/*
 * Binds the activity_web2 layout: a ConstraintLayout root holding a loading view, a toolbar and a
 * web view, found under the ids loadingView, toolbar and web. Inflating builds the tree and passes
 * it to bind, which resolves each child, casts the root and calls the constructor. Callers then
 * reach the views through the final fields. mainLayout and rootLayout are filled from the same
 * root view, so both refer to one object.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.loading.LoadingView;

import resources.ResourceIds;

public final class ActivityWeb2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final WebView webView;

  public ActivityWeb2Binding(@NonNull ConstraintLayout rootView, @NonNull LoadingView loadingView,
      @NonNull ConstraintLayout mainLayout, @NonNull CommonToolBar toolBar,
      @NonNull WebView webView) {
    this.rootLayout = rootView;
    this.loadingView = loadingView;
    this.mainLayout = mainLayout;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that a true attachToParent adds it exactly once below. The
    // parent still supplies layout params, and attaching requires it to be non-null.
    View root = inflater.inflate(ResourceIds.Layout2.activity_web2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeb2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Steps run in a fixed order: the loading view, then the root cast, then the toolbar, then the
    // web view. Any null lookup jumps past the constructor call.
    missingId: {
      id = ResourceIds.Id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root itself serves as mainLayout. This cast comes after the loadingView lookup, so a
      // non-ConstraintLayout root with no loading view reports the missing view; with a loading
      // view present it throws ClassCastException instead.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // The toolbar is looked up under toolbar, not the commonToolBar id used by
      // ActivitySimpleWebBinding, so a tree that carries only one of these ids binds with only one
      // of the two classes.
      id = ResourceIds.Id.toolbar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.web;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWeb2Binding((ConstraintLayout) rootView, loadingView, mainLayout, toolBar,
          webView);
    }
    // id still holds the last id tried, which is the one that failed, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
