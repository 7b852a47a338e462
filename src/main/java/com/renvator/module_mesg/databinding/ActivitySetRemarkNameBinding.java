/*
 * Binds the set-remark-name layout, whose header has a binding of its own. bind finds the header
 * view and hands it to CustomRemarkNameToolbarBinding.bind, then finds the input field and the
 * remark text view. The first missing view ends binding with a NullPointerException naming it.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.edit.SpecialInputEditText;

public final class ActivitySetRemarkNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A nested binding rather than a view: its root is the header_layout child, and the header's
   * image view and two text views are reached through it.
   */
  @NonNull
  public final CustomRemarkNameToolbarBinding toolbarBinding;

  @NonNull
  public final SpecialInputEditText inputEditText;

  @NonNull
  public final AppCompatTextView textView;

  public ActivitySetRemarkNameBinding(@NonNull LinearLayout rootLayout,
      @NonNull CustomRemarkNameToolbarBinding toolbarBinding,
      @NonNull SpecialInputEditText inputEditText, @NonNull AppCompatTextView textView) {
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
    this.inputEditText = inputEditText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySetRemarkNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetRemarkNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, parent must be non-null,
    // since the root is added to it directly.
    View root = inflater.inflate(ResourceIds.layout.activity_set_remark_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetRemarkNameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = ResourceIds.id.header_layout;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws on its own if the header is
      // not a RelativeLayout holding toolbar_image, toolbar_first_text and toolbar_second_text.
      // That error names the inner view and does not pass through the missingId block.
      CustomRemarkNameToolbarBinding toolbarBinding = CustomRemarkNameToolbarBinding.bind(toolbar);

      id = ResourceIds.id.input_edit_text;
      SpecialInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = ResourceIds.id.remark_text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new ActivitySetRemarkNameBinding((LinearLayout) rootView, toolbarBinding,
          inputEditText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
