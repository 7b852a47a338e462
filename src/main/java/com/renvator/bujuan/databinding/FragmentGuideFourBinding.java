/*
 * Binds the fourth guide page: a LinearLayout with a shared button view, the guide header and a
 * recycler view. bind finds the root of each included layout by id and passes it to that layout's
 * own bind. As a result, the nested binding objects refer to views inside this page's tree.
 * Lookups run button, header, list, and the first missing id ends the process with a
 * NullPointerException.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds.ResIdsLayouts;
import application.ResourceIds.ResIdsViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;

public final class FragmentGuideFourBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonBtnViewBinding buttonBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonGuideTopBinding topBinding;

  /**
   * The header binding comes before the recycler view in the parameters, in the same order bind
   * resolves them.
   */
  public FragmentGuideFourBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding buttonBinding, @NonNull CommonGuideTopBinding topBinding,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonBinding = buttonBinding;
    this.recyclerView = recyclerView;
    this.topBinding = topBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added explicitly below,
    // and a null parent then throws.
    View root = inflater.inflate(ResIdsLayouts.fragment_guide_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideFourBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id.
    int id;
    missingId: {
      id = ResIdsViews.btn_view;
      View buttonBindingRoot = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindingRoot == null) {
        break missingId;
      }
      // The nested bind runs immediately. If it fails inside the button layout it throws its own
      // exception, and the header and list lookups never run.
      CommonBtnViewBinding buttonBinding = CommonBtnViewBinding.bind(buttonBindingRoot);

      id = ResIdsViews.guide_top;
      View topBindingRoot = ViewBindings.findChildViewById(rootView, id);
      if (topBindingRoot == null) {
        break missingId;
      }
      // CommonGuideTopBinding.bind casts this view to RelativeLayout and requires its container
      // and both text views, so the header must satisfy that binding's rules too.
      CommonGuideTopBinding topBinding = CommonGuideTopBinding.bind(topBindingRoot);

      // Looked up last, so it is reported only when both included layouts were found and bound.
      id = ResIdsViews.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the page root to be a LinearLayout, or a ClassCastException is thrown.
      return new FragmentGuideFourBinding((LinearLayout) rootView, buttonBinding, topBinding,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
