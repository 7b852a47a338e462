/*
 * Holds typed references to the views of the activity_simple_web layout: a LinearLayout root with
 * a toolbar, a loading view, a progress bar and a web view. Either inflate overload builds the
 * view tree and passes it to bind. bind finds each child by id and hands all five views to the
 * constructor. bind can also be called directly on a tree inflated elsewhere. Every field is
 * final, so a binding always points at the views of the one tree that getRoot returns.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.loading.LoadingView;

import resources.ResourceIds;

public final class ActivitySimpleWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public ActivitySimpleWebBinding(@NonNull LinearLayout rootView, @NonNull CommonToolBar toolBar,
      @NonNull LoadingView loadingView, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootLayout = rootView;
    this.toolBar = toolBar;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the XML
    // root's layout attributes are not applied and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be made for the root; the false flag stops
    // the inflater from attaching it, so the attach below happens once and only when asked. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(ResourceIds.Layout2.activity_simple_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups see the same subtree either way.
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleWebBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup leaves this block with id still holding the view that was not found. For
    // example, if no web view exists below the root, id equals ResourceIds.Id.webView when the
    // message is built.
    missingId: {
      id = ResourceIds.Id.commonToolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.Id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new ActivitySimpleWebBinding((LinearLayout) rootView, toolBar, loadingView,
          progressBar, webView);
    }
    // getResourceName returns the full "package:type/entry" form of the id, so the message names
    // the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
