/*
 * Binds the first guide page: a RelativeLayout root with a shared button layout, a custom input
 * field and the guide header. inflate builds the page and calls bind. bind resolves the button,
 * the input and the header in that order, wraps the two included layouts in their own bindings,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds.ResIdsLayouts;
import application.ResourceIds.ResIdsViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.edit.SpecialInputEditText;

public final class FragmentGuideOneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonBtnViewBinding buttonBinding;

  /**
   * A custom edit text bound directly, unlike the button and header, which are held as nested
   * bindings.
   */
  @NonNull
  public final SpecialInputEditText inputEditText;

  @NonNull
  public final CommonGuideTopBinding topBinding;

  /**
   * Parameter order is root, button, input, header, matching the sequence of lookups in bind.
   */
  public FragmentGuideOneBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonBtnViewBinding buttonBinding, @NonNull SpecialInputEditText inputEditText,
      @NonNull CommonGuideTopBinding topBinding) {
    this.rootView = rootView;
    this.buttonBinding = buttonBinding;
    this.inputEditText = inputEditText;
    this.topBinding = topBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attachment, if requested, follows as a
    // separate addView.
    View root = inflater.inflate(ResIdsLayouts.fragment_guide_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideOneBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id.
    int id;
    missingId: {
      id = ResIdsViews.btn_view;
      View buttonBindingRoot = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindingRoot == null) {
        break missingId;
      }
      // Binding the button layout here can throw from inside CommonBtnViewBinding before the input
      // field is searched.
      CommonBtnViewBinding buttonBinding = CommonBtnViewBinding.bind(buttonBindingRoot);

      id = ResIdsViews.input_edit_text;
      // A view under input_edit_text of another class fails with a ClassCastException at this
      // assignment.
      SpecialInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = ResIdsViews.guide_top;
      View topBindingRoot = ViewBindings.findChildViewById(rootView, id);
      if (topBindingRoot == null) {
        break missingId;
      }
      // The header root found under guide_top must itself pass CommonGuideTopBinding.bind,
      // including its RelativeLayout cast.
      CommonGuideTopBinding topBinding = CommonGuideTopBinding.bind(topBindingRoot);

      // The page root is cast unchecked, so the layout's top view must be a RelativeLayout.
      return new FragmentGuideOneBinding((RelativeLayout) rootView, buttonBinding, inputEditText,
          topBinding);
    }
    // id still holds the last id assigned before the break, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
