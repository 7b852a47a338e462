/*
 * Binds one filter-dictionary row: a LinearLayout root holding a title text, a
 * FoldableFlowTailLayout and a count text. inflate builds the tree, and bind resolves the three
 * children in order. A missing child causes an exception that names the first missing id.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_circle.R;
import com.renvator.module_circle.component.FoldableFlowTailLayout;

public final class ModuleCircleItemFilterDictBinding implements ViewBinding {
  /**
   * Unlike the other rows in this package, the root is a LinearLayout, so getRoot and the cast in
   * bind use that type.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FoldableFlowTailLayout tagLayout;

  @NonNull
  public final TextView countText;

  public ModuleCircleItemFilterDictBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView titleText, @NonNull FoldableFlowTailLayout tagLayout,
      @NonNull TextView countText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.tagLayout = tagLayout;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModuleCircleItemFilterDictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleItemFilterDictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the row when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.module_circle_item_filter_dict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleItemFilterDictBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, and id then holds that view's id for the message
    // below.
    missingId: {
      // The titleText field is read from the view with id dict_title_text.
      id = R.id.dict_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      FoldableFlowTailLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new ModuleCircleItemFilterDictBinding((LinearLayout) rootView, titleText, tagLayout,
          countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
