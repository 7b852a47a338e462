/*
 * Binds the ad banner layout, whose root is a CustomRoundLayout holding a banner and an image.
 * inflate builds it from LayoutIds.layoutAdLayout and hands the root to bind, which looks up the
 * two children in turn and throws a NullPointerException naming the first id it cannot find.
 */
package com.renvator.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stx.xhb.androidx.XBanner;
import com.renvator.ads.AdResourceIds;
import com.renvator.module_common.widget.round.CustomRoundLayout;

public final class LayoutAdBinding implements ViewBinding {
  @NonNull
  public final CustomRoundLayout rootView;

  @NonNull
  public final XBanner bannerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomRoundLayout roundLayout;

  public LayoutAdBinding(@NonNull CustomRoundLayout rootView, @NonNull XBanner bannerView,
      @NonNull ImageView imageView, @NonNull CustomRoundLayout roundLayout) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.imageView = imageView;
    this.roundLayout = roundLayout;
  }

  @Override
  @NonNull
  public CustomRoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to addView, so it happens
    // after inflation and only on request.
    View root = inflater.inflate(AdResourceIds.LayoutIds.layoutAdLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AdResourceIds.ViewIds.bannerView;
      XBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The image field is filled from ViewIds.coverImageView.
      id = AdResourceIds.ViewIds.coverImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // roundLayout is the root view again rather than a child, so it is the same object as
      // rootView; a root that is not a CustomRoundLayout fails this cast with ClassCastException.
      CustomRoundLayout roundLayout = (CustomRoundLayout) rootView;
      return new LayoutAdBinding((CustomRoundLayout) rootView, bannerView, imageView, roundLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
