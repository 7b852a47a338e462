/*
 * Binds the recommendation footer layout, whose only bound view is its FrameLayout root. inflate
 * creates the view, adds it to parent only if asked, and passes it to bind. bind does no child
 * lookups: it only checks the root for null and casts it.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.ResourceIds;

public final class ItemRecommendFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemRecommendFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.item_recommend_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendFooterBinding bind(@NonNull View rootView) {
    // This guard makes a null argument fail here with the message rootView. A root that is not a
    // FrameLayout fails instead at the cast below, with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecommendFooterBinding((FrameLayout) rootView);
  }
}
