/*
 * Wraps a small fold control: a LinearLayout root with one ImageView child found by ID. inflate
 * creates the tree from its layout and optionally attaches it. bind returns the pair, or throws a
 * NullPointerException naming the icon's ID when the icon is absent.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_circle.R;

public final class ModuleCircleViewFoldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView foldIcon;

  public ModuleCircleViewFoldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView foldIcon) {
    this.rootView = rootView;
    this.foldIcon = foldIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleViewFoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleViewFoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.module_circle_view_fold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleViewFoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fold_icon;
      ImageView foldIcon = ViewBindings.findChildViewById(rootView, id);
      if (foldIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of the
      // missing-view error.
      return new ModuleCircleViewFoldBinding((LinearLayout) rootView, foldIcon);
    }
    // There is only one lookup, so this message always names fold_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
