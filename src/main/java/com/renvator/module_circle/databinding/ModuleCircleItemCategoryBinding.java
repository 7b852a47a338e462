/*
 * Binds the category row: a ConstraintLayout root with a ShapeView background and a label text.
 * inflate builds the view tree, optionally adding it to a parent. bind resolves both children by
 * id and raises an exception naming the first one missing.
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

import com.hjq.shape.view.ShapeView;
import com.renvator.module_circle.R;

public final class ModuleCircleItemCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeView shapeBackground;

  @NonNull
  public final TextView labelText;

  public ModuleCircleItemCategoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeView shapeBackground, @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.shapeBackground = shapeBackground;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModuleCircleItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.module_circle_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    // shape_background is checked first, so it is the one reported when both views are missing.
    missingId: {
      id = R.id.shape_background;
      ShapeView shapeBackground = ViewBindings.findChildViewById(rootView, id);
      if (shapeBackground == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ModuleCircleItemCategoryBinding((ConstraintLayout) rootView, shapeBackground,
          labelText);
    }
    // getResourceName converts the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
