/*
 * Wraps the core_label_common_item_content layout, whose LinearLayout root holds a single required
 * ShapeTextView. inflate builds the tree and passes it to bind, which either returns a binding
 * holding that view or throws an exception naming its ID.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import app.resources4.R;

public final class CoreLabelCommonItemContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView labelText;

  public CoreLabelCommonItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreLabelCommonItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreLabelCommonItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; parent, if given, only supplies
    // layout parameters unless attachToParent triggers the addView below.
    View root = inflater.inflate(R.layout.core_label_common_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreLabelCommonItemContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_text;
      // The one required view; if it is absent, the break goes straight to the throw.
      ShapeTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of a different type fails at this point.
      return new CoreLabelCommonItemContentBinding((LinearLayout) rootView, labelText);
    }
    // id still holds label_text, the only ID checked, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
