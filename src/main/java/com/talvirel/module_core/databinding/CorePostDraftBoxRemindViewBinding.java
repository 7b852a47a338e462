/*
 * Wraps the root LinearLayout of core_post_draft_box_remind_view, which exposes no child views by
 * id; bind only checks the root for null and casts it.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources4.R;

public final class CorePostDraftBoxRemindViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The binding holds only the root, so any inner views must be located by the caller.
   */
  public CorePostDraftBoxRemindViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostDraftBoxRemindViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostDraftBoxRemindViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_post_draft_box_remind_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostDraftBoxRemindViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only place a null root is rejected; a root
    // that is not a LinearLayout fails instead at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CorePostDraftBoxRemindViewBinding((LinearLayout) rootView);
  }
}
