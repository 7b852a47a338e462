/*
 * Wraps the la_kicked_offline_dialog layout and keeps final references to its outer LinearLayout,
 * a ShapeTextView, an inner ShapeLinearLayout and two text views. Both inflate overloads end in
 * bind. bind finds each child by id and either builds the binding or throws, naming the first id
 * it could not find.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import res.ResourceIds;

public final class LaKickedOfflineDialogBinding implements ViewBinding {
  /**
   * This is the outer view that getRoot returns. It is a different view from the inner rootView
   * field, which is a child found by id.
   */
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final ShapeTextView btnOk;

  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static LaKickedOfflineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaKickedOfflineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // params. Attaching happens below, and that step needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(ResourceIds.Layout2.la_kicked_offline_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaKickedOfflineDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. For
    // example, if btnOk exists but rootView does not, the message reports the rootView id.
    missingId: {
      id = ResourceIds.Id.btnOk;
      ShapeTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ResourceIds.Id.rootView;
      ShapeLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new LaKickedOfflineDialogBinding((LinearLayout) rootView, btnOk, contentLayout,
          contentText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LaKickedOfflineDialogBinding(@NonNull LinearLayout rootView_,
      @NonNull ShapeTextView btnOk, @NonNull ShapeLinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnOk = btnOk;
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }
}
