/*
 * Wraps the la_push_dialog_base layout and keeps final references to its outer LinearLayout and
 * eight children. The children are a ShapeTextView, a TextView, a close image, a main image, an
 * extra-content LinearLayout, an inner ShapeLinearLayout, and title and content text. Inflation
 * always ends in bind, which finds the eight ids in a fixed order. It then builds the binding or
 * throws, naming the first missing id.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import res.ResourceIds;

public final class LaPushDialogBaseBinding implements ViewBinding {
  /**
   * getRoot returns this view. The inner rootView field is a separate ShapeLinearLayout child.
   */
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final ShapeTextView btnRight;

  @NonNull
  public final TextView btnSecondary;

  /**
   * This view is bound from ResourceIds.Id.colseBtn, and the field name matches that id as
   * spelled.
   */
  @NonNull
  public final AppCompatImageView colseBtn;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llExtraContent;

  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static LaPushDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaPushDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so parent only supplies layout params. If
    // attachToParent is true, the view is then added below, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.Layout2.la_push_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaPushDialogBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. Only the
    // first absent view is reported, even if several of the eight are missing.
    missingId: {
      id = ResourceIds.Id.btnRight;
      ShapeTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = ResourceIds.Id.btnSecondary;
      TextView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = ResourceIds.Id.colseBtn;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivImage;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ResourceIds.Id.llExtraContent;
      LinearLayout llInclude = ViewBindings.findChildViewById(rootView, id);
      if (llInclude == null) {
        break missingId;
      }

      id = ResourceIds.Id.rootView;
      ShapeLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The local names ivClose, iv, llInclude and contentLayout map in order to colseBtn,
      // ivImage, llExtraContent and rootView. The root cast needs a LinearLayout.
      return new LaPushDialogBaseBinding((LinearLayout) rootView, btnRight, btnSecondary, ivClose,
          iv, llInclude, contentLayout, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LaPushDialogBaseBinding(@NonNull LinearLayout rootView_, @NonNull ShapeTextView btnRight,
      @NonNull TextView btnSecondary, @NonNull AppCompatImageView colseBtn,
      @NonNull ImageView ivImage, @NonNull LinearLayout llExtraContent,
      @NonNull ShapeLinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnRight = btnRight;
    this.btnSecondary = btnSecondary;
    this.colseBtn = colseBtn;
    this.ivImage = ivImage;
    this.llExtraContent = llExtraContent;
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
