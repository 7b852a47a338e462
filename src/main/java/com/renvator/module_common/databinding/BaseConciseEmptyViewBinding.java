/*
 * Binds the empty-state layout: a tip image, two tip text lines and a shaped retry text view
 * inside a RelativeLayout root. inflate creates the layout and passes it to bind. bind finds the
 * children by id, reuses the root as the container field, and builds the holder only after every
 * lookup succeeds. The first id that cannot be found is reported through a NullPointerException,
 * and no partial binding is ever returned.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import commonres.ResourceIds;

public final class BaseConciseEmptyViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEmptyTip;

  @NonNull
  public final LinearLayout loadingEmptyView;

  /**
   * Not a separate child: bind assigns the root itself, so this field is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlLoadingEmptyContainerView;

  @NonNull
  public final TextView tvEmptyTip1;

  @NonNull
  public final TextView tvEmptyTip2;

  @NonNull
  public final ShapeTextView tvEmptyTryView;

  /**
   * Takes the views as given without checking them; bind is what guarantees they were all found in
   * one inflated layout.
   */
  public BaseConciseEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgEmptyTip, @NonNull LinearLayout loadingEmptyView,
      @NonNull RelativeLayout rlLoadingEmptyContainerView, @NonNull TextView tvEmptyTip1,
      @NonNull TextView tvEmptyTip2, @NonNull ShapeTextView tvEmptyTryView) {
    this.rootView = rootView;
    this.imgEmptyTip = imgEmptyTip;
    this.loadingEmptyView = loadingEmptyView;
    this.rlLoadingEmptyContainerView = rlLoadingEmptyContainerView;
    this.tvEmptyTip1 = tvEmptyTip1;
    this.tvEmptyTip2 = tvEmptyTip2;
    this.tvEmptyTryView = tvEmptyTryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConciseEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseConciseEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attach set to false, the inflater still derives layout params
    // from the parent, which matters when the root is later added. The addView below attaches it
    // only on request.
    View root = inflater.inflate(ResourceIds.layout.base_concise_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConciseEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so breaking out leaves the failing id behind for the
    // error. For example, a missing tv_empty_tip2 stops the sequence after tv_empty_tip1 succeeds.
    missingId: {
      id = ResourceIds.id.img_empty_tip;
      ImageView imgEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyTip == null) {
        break missingId;
      }

      id = ResourceIds.id.loading_empty_view;
      LinearLayout loadingEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyView == null) {
        break missingId;
      }

      // Placed between lookups, this cast does not touch id. A root that is not a RelativeLayout
      // throws ClassCastException here, not the missing-id exception.
      RelativeLayout rlLoadingEmptyContainerView = (RelativeLayout) rootView;

      id = ResourceIds.id.tv_empty_tip1;
      TextView tvEmptyTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip1 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_empty_tip2;
      TextView tvEmptyTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip2 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_empty_try_view;
      // The retry view must actually be a ShapeTextView; a plain TextView with this id fails the
      // cast rather than returning null.
      ShapeTextView tvEmptyTryView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTryView == null) {
        break missingId;
      }

      return new BaseConciseEmptyViewBinding((RelativeLayout) rootView, imgEmptyTip,
          loadingEmptyView, rlLoadingEmptyContainerView, tvEmptyTip1, tvEmptyTip2, tvEmptyTryView);
    }
    // Only a break reaches this line. getResourceName converts the integer id into its resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
