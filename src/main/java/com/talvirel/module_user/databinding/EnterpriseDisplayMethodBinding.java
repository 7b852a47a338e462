/*
 * Binds AppResources.Layout2.enterpriseDisplayMethod, a LinearLayout root holding a list and a
 * rounded image, to two typed fields. inflate builds the tree and hands it to bind. bind resolves
 * the list and then the image by id, throwing a NullPointerException that names the first one
 * absent.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.RadiusImageView;

import app.res.AppResources;

public final class EnterpriseDisplayMethodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView methodList;

  /**
   * Filled from the view at id radiusImageView, not from an id named imageView.
   */
  @NonNull
  public final RadiusImageView imageView;

  public EnterpriseDisplayMethodBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView methodList, @NonNull RadiusImageView imageView) {
    this.rootView = rootView;
    this.methodList = methodList;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseDisplayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseDisplayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params while the addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.enterpriseDisplayMethod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseDisplayMethodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.Id.methodList;
      RecyclerView methodList = ViewBindings.findChildViewById(rootView, id);
      if (methodList == null) {
        break missingId;
      }

      id = AppResources.Id.radiusImageView;
      RadiusImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires the root to be a LinearLayout.
      return new EnterpriseDisplayMethodBinding((LinearLayout) rootView, methodList, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
