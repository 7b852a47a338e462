/*
 * Binds the activity_web layout: a LinearLayout root holding a loading view, a toolbar and a web
 * view. The children are found under the same ids that ActivityWeb2Binding uses. inflate builds
 * the tree and delegates to bind, which fills the final fields through the constructor. mainLayout
 * and rootLayout are both set from the root view, so they are the same object.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.loading.LoadingView;

import resources.ResourceIds;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final WebView webView;

  public ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingView,
      @NonNull LinearLayout mainLayout, @NonNull CommonToolBar toolBar,
      @NonNull WebView webView) {
    this.rootLayout = rootView;
    this.loadingView = loadingView;
    this.mainLayout = mainLayout;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards means bind always
    // receives the inflated root itself, whether or not it was attached. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.Layout2.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Order matters for error reporting. The loading view is checked before the root is cast, so a
    // tree lacking it fails with the missing-view message even when its root is not a
    // LinearLayout.
    missingId: {
      id = ResourceIds.Id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root doubles as mainLayout; a root of any other type throws ClassCastException at this
      // cast.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = ResourceIds.Id.toolbar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Only a WebView-typed view under the web id satisfies this assignment; a view of another
      // type under that id throws ClassCastException here rather than reaching the missing-view
      // error.
      id = ResourceIds.Id.web;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, loadingView, mainLayout, toolBar,
          webView);
    }
    // For example, if the toolbar lookup returned null, id is ResourceIds.Id.toolbar and the
    // exception text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
