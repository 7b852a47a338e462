/*
 * Gives typed access to a layout with a LinearLayout root and three TextViews inside it. The
 * inflate overloads hand the new root to bind, which looks up the children in the order tv_boy,
 * tv_cancel, tv_girl and builds the instance only if all three exist; main and rootView refer to
 * the same LinearLayout.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;

public final class BaseSexSelectedPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGirl;

  public BaseSexSelectedPopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull TextView tvBoy, @NonNull TextView tvCancel, @NonNull TextView tvGirl) {
    this.rootView = rootView;
    this.main = main;
    this.tvBoy = tvBoy;
    this.tvCancel = tvCancel;
    this.tvGirl = tvGirl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSexSelectedPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSexSelectedPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attachToParent true requires a non-null parent, since
    // the view is added to it afterward.
    View root = inflater.inflate(ResourceIds.Layout2.base_sex_selected_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSexSelectedPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the "main" view.
      LinearLayout main = (LinearLayout) rootView;

      // Each step sets id before searching, so a null result followed by break leaves id naming
      // exactly the view that was not found.
      id = ResourceIds.Id.tv_boy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_girl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      return new BaseSexSelectedPopBinding((LinearLayout) rootView, main, tvBoy, tvCancel, tvGirl);
    }
    // If tv_boy and tv_cancel exist but tv_girl does not, id holds tv_girl's id and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
