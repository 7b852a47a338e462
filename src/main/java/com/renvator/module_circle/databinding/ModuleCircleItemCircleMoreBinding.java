/*
 * Binds the row layout made of a ConstraintLayout root with one text view. inflate creates the
 * views, optionally attaching them to a parent. bind finds more_text by id or throws an exception
 * naming it.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_circle.R;

public final class ModuleCircleItemCircleMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView moreText;

  public ModuleCircleItemCircleMoreBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView moreText) {
    this.rootLayout = rootLayout;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModuleCircleItemCircleMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleItemCircleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so the parent is used only for layout params. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_circle_item_circle_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleItemCircleMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // Casting requires the bound root to be a ConstraintLayout.
      return new ModuleCircleItemCircleMoreBinding((ConstraintLayout) rootView, moreText);
    }
    // Reached only when more_text is absent, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
