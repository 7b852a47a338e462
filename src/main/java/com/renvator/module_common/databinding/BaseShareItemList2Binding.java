/*
 * Gives typed access to a layout with a LinearLayout root containing a RoundedImageView and an
 * AppCompatTextView. The inflate overloads pass the new root to bind, which finds both children by
 * id and throws if either is absent.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import resources.ResourceIds;

public final class BaseShareItemList2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final AppCompatTextView tvTxtView;

  public BaseShareItemList2Binding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull AppCompatTextView tvTxtView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvTxtView = tvTxtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseShareItemList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareItemList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides layout params only; the view is added by hand in the next step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(ResourceIds.Layout2.base_share_item_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseShareItemList2Binding bind(@NonNull View rootView) {
    int id;
    // The image lookup runs first, so if both views are missing the message names image_view, not
    // tv_txt_view.
    missingId: {
      id = ResourceIds.Id.image_view;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_txt_view;
      AppCompatTextView tvTxtView = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new BaseShareItemList2Binding((LinearLayout) rootView, imageView, tvTxtView);
    }
    // getResourceName formats the saved id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
