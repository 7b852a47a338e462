/*
 * Binds a popup template layout with a RelativeLayout root holding a ShapeEditText and a
 * ShapeTextView. Both views are required: bind checks the edit text first, then the text view, and
 * throws with the first missing resource name instead of returning a partial binding.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

import app.resources4.R;

public final class CorePopTxtTemplateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeEditText templateEditText;

  @NonNull
  public final ShapeTextView templateTextView;

  public CorePopTxtTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeEditText templateEditText, @NonNull ShapeTextView templateTextView) {
    this.rootView = rootView;
    this.templateEditText = templateEditText;
    this.templateTextView = templateTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePopTxtTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePopTxtTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a RelativeLayout, because bind casts it when building the binding.
    View root = inflater.inflate(R.layout2.core_pop_txt_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePopTxtTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The generic lookup takes its type from this assignment, so a view with this id but a
      // different class fails with ClassCastException rather than returning null.
      id = R.id.template_edit_text;
      ShapeEditText templateEditText = ViewBindings.findChildViewById(rootView, id);
      if (templateEditText == null) {
        break missingId;
      }

      id = R.id.template_text_view;
      ShapeTextView templateTextView = ViewBindings.findChildViewById(rootView, id);
      if (templateTextView == null) {
        break missingId;
      }

      return new CorePopTxtTemplateBinding((RelativeLayout) rootView, templateEditText,
          templateTextView);
    }
    // id still holds the lookup that failed. For example, it holds template_text_view when the
    // edit text was found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
