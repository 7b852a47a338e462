/*
 * Exposes the views of a layout whose root is a SmartRefreshLayout holding two Compose hosts, a
 * frame container, a publish-state component, an image, a loading view and a refresh header.
 * inflate delegates to bind. bind looks up each child in order, casts the root, binds the refresh
 * header as its own nested binding and constructs the object. A missing child ends in a
 * NullPointerException naming its id. rootView and secondRefreshLayout both receive the same root
 * object.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirel.module_core.post.component.CorePostPublishStateComponent;
import com.renvator.module_circle.Resources2;
import com.renvator.module_common.databinding.BaseRefreshHeaderLayoutBinding;
import com.renvator.module_common.widget.loading.LoadingView;

public final class ModuleCircleIndexFragmentBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ComposeView secondComposeView;

  /**
   * Filled from the id container.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CorePostPublishStateComponent publishStateComponent;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final SmartRefreshLayout secondRefreshLayout;

  /**
   * Holds a binding over the header view rather than the view itself, so the header's children are
   * reached through it.
   */
  @NonNull
  public final BaseRefreshHeaderLayoutBinding refreshHeaderBinding;

  public ModuleCircleIndexFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ComposeView composeView,
      @NonNull ComposeView secondComposeView, @NonNull FrameLayout frameLayout,
      @NonNull CorePostPublishStateComponent publishStateComponent,
      @NonNull AppCompatImageView imageView, @NonNull LoadingView loadingView,
      @NonNull SmartRefreshLayout secondRefreshLayout,
      @NonNull BaseRefreshHeaderLayoutBinding refreshHeaderBinding) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.secondComposeView = secondComposeView;
    this.frameLayout = frameLayout;
    this.publishStateComponent = publishStateComponent;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.secondRefreshLayout = secondRefreshLayout;
    this.refreshHeaderBinding = refreshHeaderBinding;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleIndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; a given parent only shapes the
    // layout params.
    View root = inflater.inflate(Resources2.Layout2.moduleCircleIndexFragment, parent, false);
    // A true flag combined with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleIndexFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned just before its lookup, so id equals the failing one when a break leaves
    // the block.
    missingId: {
      id = Resources2.Id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = Resources2.Id.secondComposeView;
      ComposeView secondComposeView = ViewBindings.findChildViewById(rootView, id);
      if (secondComposeView == null) {
        break missingId;
      }

      id = Resources2.Id.container;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = Resources2.Id.publishStateComponent;
      CorePostPublishStateComponent publishStateComponent = ViewBindings.findChildViewById(rootView, id);
      if (publishStateComponent == null) {
        break missingId;
      }

      id = Resources2.Id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Resources2.Id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast is unchecked and comes after the six lookups above. A root of another type throws
      // ClassCastException, but only when none of those views was missing.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = Resources2.Id.refreshHeader;
      View refreshHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderView == null) {
        break missingId;
      }
      // Errors from views missing inside the header come from this nested bind, not from this
      // block's break path.
      BaseRefreshHeaderLayoutBinding binding_refreshHeader = BaseRefreshHeaderLayoutBinding.bind(refreshHeaderView);

      // refreshLayout is passed as both the first and the eighth argument.
      return new ModuleCircleIndexFragmentBinding(refreshLayout,
          composeView, secondComposeView, frameLayout, publishStateComponent, imageView,
          loadingView, refreshLayout, binding_refreshHeader);
    }
    // Builds the name of the first missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
