/*
 * Binds one ad list item: inflate creates the view from LayoutIds.itemAdLayout, and bind resolves
 * a nested container, a rounded avatar image, a loading view and a text view below the
 * ConstraintLayout root. Each lookup must succeed before the next one runs, and the first failure
 * is reported by resource name through a NullPointerException. The single-argument inflate builds
 * a detached view, while the three-argument form can size it for a parent and add it.
 */
package com.renvator.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvator.ads.AdResourceIds;
import com.renvator.module_common.widget.BjLoadingView;

public final class ItemAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RoundedImageView avatarImageView;

  @NonNull
  public final BjLoadingView loadingView;

  @NonNull
  public final TextView textView;

  public ItemAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull RoundedImageView avatarImageView,
      @NonNull BjLoadingView loadingView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.avatarImageView = avatarImageView;
    this.loadingView = loadingView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AdResourceIds.LayoutIds.itemAdLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerLayout is searched under ViewIds.itemLayout, not ViewIds.containerLayout, so
      // renaming either id in the layout must be mirrored here.
      id = AdResourceIds.ViewIds.itemLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // As in DialogAdBinding, the rounded avatar is matched by ViewIds.imageView; a plain
      // ImageView carrying that id would satisfy the lookup but fail the cast to RoundedImageView
      // on assignment.
      id = AdResourceIds.ViewIds.imageView;
      RoundedImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = AdResourceIds.ViewIds.loadingView;
      BjLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = AdResourceIds.ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reaching here means all four ids matched, so none of the binding's NonNull fields is null.
      return new ItemAdBinding((ConstraintLayout) rootView, containerLayout, avatarImageView,
          loadingView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
