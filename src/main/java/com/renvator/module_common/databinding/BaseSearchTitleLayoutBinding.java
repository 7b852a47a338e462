/*
 * Gives typed access to a layout with a LinearLayout root containing an EditText, a RelativeLayout
 * and a TextView. The inflate overloads pass the new root to bind, which looks up the three
 * children in order and throws on the first one missing; commonTitleLayout and rootView end up as
 * the same object.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;

public final class BaseSearchTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonTitleLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final TextView tvCancelSearch;

  public BaseSearchTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonTitleLayout, @NonNull EditText etSearch,
      @NonNull RelativeLayout rlTitleLayout, @NonNull TextView tvCancelSearch) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.etSearch = etSearch;
    this.rlTitleLayout = rlTitleLayout;
    this.tvCancelSearch = tvCancelSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSearchTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSearchTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added to it by hand
    // after inflation.
    View root = inflater.inflate(ResourceIds.Layout2.base_search_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSearchTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the title layout.
      LinearLayout commonTitleLayout = (LinearLayout) rootView;

      // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a missing child could be reported.
      id = ResourceIds.Id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ResourceIds.Id.rl_title_layout;
      RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_cancel_search;
      TextView tvCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      return new BaseSearchTitleLayoutBinding((LinearLayout) rootView, commonTitleLayout, etSearch,
          rlTitleLayout, tvCancelSearch);
    }
    // Only reached through a break; id still holds the missing child's id, for example
    // rl_title_layout when et_search was found but the RelativeLayout was not, and that name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
