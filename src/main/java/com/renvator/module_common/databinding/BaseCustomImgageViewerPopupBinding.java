/*
 * Binds an image viewer pop-up layout: a close image and a page text view inside a FrameLayout
 * root. inflate builds the layout and passes it to bind. bind looks up both children in order,
 * wraps them with the root, and throws a NullPointerException naming the first id it cannot find.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import commonres.ResourceIds;

public final class BaseCustomImgageViewerPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgCloseView;

  @NonNull
  public final AppCompatTextView tvPageView;

  public BaseCustomImgageViewerPopupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgCloseView, @NonNull AppCompatTextView tvPageView) {
    this.rootView = rootView;
    this.imgCloseView = imgCloseView;
    this.tvPageView = tvPageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCustomImgageViewerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCustomImgageViewerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params that fit that parent,
    // while the actual attach is left to the addView below.
    View root = inflater.inflate(ResourceIds.layout.base_custom_imgageviewer_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCustomImgageViewerPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the failing id. If the close
    // image is missing, tv_page_view is never looked up.
    missingId: {
      id = ResourceIds.id.img_close_view;
      AppCompatImageView imgCloseView = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseView == null) {
        break missingId;
      }

      // Reached only once img_close_view is found, so at most one missing id is ever reported.
      id = ResourceIds.id.tv_page_view;
      AppCompatTextView tvPageView = ViewBindings.findChildViewById(rootView, id);
      if (tvPageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root fails this cast with ClassCastException.
      return new BaseCustomImgageViewerPopupBinding((FrameLayout) rootView, imgCloseView,
          tvPageView);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
