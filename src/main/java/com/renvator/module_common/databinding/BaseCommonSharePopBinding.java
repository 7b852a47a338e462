/*
 * Binds the share pop-up layout: a LinearLayout root holding two divider views, a shaped container
 * and three recycler lists. inflate builds the layout and passes it to bind. bind resolves the six
 * children in a fixed order and returns them as final fields, together with the root. If any
 * lookup fails, no binding is returned and a NullPointerException names the missing id.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;

import commonres.ResourceIds;

public final class BaseCommonSharePopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View lineIm;

  @NonNull
  public final View lineView;

  @NonNull
  public final ShapeLinearLayout main;

  @NonNull
  public final RecyclerView operationRecyclerView;

  @NonNull
  public final RecyclerView platformRecyclerView;

  @NonNull
  public final RecyclerView rvIm;

  /**
   * Only stores the references and performs no checks of its own; bind is the path that confirms
   * every view exists before calling this constructor.
   */
  public BaseCommonSharePopBinding(@NonNull LinearLayout rootView, @NonNull View lineIm,
      @NonNull View lineView, @NonNull ShapeLinearLayout main,
      @NonNull RecyclerView operationRecyclerView, @NonNull RecyclerView platformRecyclerView,
      @NonNull RecyclerView rvIm) {
    this.rootView = rootView;
    this.lineIm = lineIm;
    this.lineView = lineView;
    this.main = main;
    this.operationRecyclerView = operationRecyclerView;
    this.platformRecyclerView = platformRecyclerView;
    this.rvIm = rvIm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCommonSharePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither takes a parent nor attaches the result, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCommonSharePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the view is added at most
    // once, here, and only when attachToParent asks for it.
    View root = inflater.inflate(ResourceIds.layout.base_common_share_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCommonSharePopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first failure. If both main and rv_im were
    // missing, only main would be reported, because the break happens before rv_im is tried.
    missingId: {
      id = ResourceIds.id.line_im;
      View lineIm = ViewBindings.findChildViewById(rootView, id);
      if (lineIm == null) {
        break missingId;
      }

      id = ResourceIds.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = ResourceIds.id.main;
      // The variable type drives the cast inside findChildViewById, so a view with this id that is
      // not a ShapeLinearLayout fails with a ClassCastException instead of taking the missing-id
      // path.
      ShapeLinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ResourceIds.id.operation_recycler_view;
      RecyclerView operationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (operationRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.platform_recycler_view;
      RecyclerView platformRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (platformRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.rv_im;
      RecyclerView rvIm = ViewBindings.findChildViewById(rootView, id);
      if (rvIm == null) {
        break missingId;
      }

      // The root is never looked up by id; it is cast directly and must be a LinearLayout.
      return new BaseCommonSharePopBinding((LinearLayout) rootView, lineIm, lineView, main,
          operationRecyclerView, platformRecyclerView, rvIm);
    }
    // id still holds the value from the failed step, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
