/*
 * Wraps the module_common_item_scroll_tip layout, a LinearLayout root with one AppCompatTextView
 * child. Because there is only one child, bind uses a plain null check instead of a labelled
 * block.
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

import res.ResourceIds;

public final class ModuleCommonItemScrollTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvScrollTip;

  @NonNull
  public static ModuleCommonItemScrollTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCommonItemScrollTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent used only for layout params. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.Layout2.module_common_item_scroll_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCommonItemScrollTipBinding bind(@NonNull View rootView) {
    int id = ResourceIds.Id.tvScrollTip;
    AppCompatTextView tvScrollTip = ViewBindings.findChildViewById(rootView, id);
    // A missing tvScrollTip throws NullPointerException with the resource name. The message has
    // the same format as in the other bindings.
    if (tvScrollTip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the child lookup. A root that is not a LinearLayout, but still has
    // the child, throws ClassCastException.
    return new ModuleCommonItemScrollTipBinding((LinearLayout) rootView, tvScrollTip);
  }

  public ModuleCommonItemScrollTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvScrollTip) {
    this.rootView = rootView;
    this.tvScrollTip = tvScrollTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
