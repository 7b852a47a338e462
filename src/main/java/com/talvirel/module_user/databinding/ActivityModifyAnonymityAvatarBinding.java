/*
 * Binds a layout whose LinearLayout root contains two included sub-layouts, each exposed as its
 * own binding object rather than as a raw view. inflate creates the view tree and hands it to
 * bind. bind finds each include's root by id and builds the nested binding from it, or throws with
 * the resource name of the first id it cannot find.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.BaseCommonRecyclerviewBinding;

import app.res.AppResources;

public final class ActivityModifyAnonymityAvatarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding for an included layout, not a View. Its own fields reach that layout's
   * children.
   */
  @NonNull
  public final BaseCommonRecyclerviewBinding recyclerLayout;

  @NonNull
  public final UserEditTitleLayoutBinding titleLayout;

  public ActivityModifyAnonymityAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull BaseCommonRecyclerviewBinding recyclerLayout,
      @NonNull UserEditTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.recyclerLayout = recyclerLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyAnonymityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyAnonymityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root. parent only supplies
    // LayoutParams unless attachToParent adds the root to it afterward, and in that case parent
    // must be non-null.
    View root = inflater.inflate(AppResources.Layout2.activity_modify_anonymity_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyAnonymityAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = AppResources.Id.recycler_layout;
      View recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }
      // The nested binding is built from the found view right away, before title_layout is looked
      // up. If recycler_layout is absent, the exception names it and title_layout is never
      // checked.
      BaseCommonRecyclerviewBinding binding_recyclerLayout = BaseCommonRecyclerviewBinding.bind(recyclerLayout);

      id = AppResources.Id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      UserEditTitleLayoutBinding binding_titleLayout = UserEditTitleLayoutBinding.bind(titleLayout);

      // The root is cast only after both includes are bound. A non-LinearLayout root throws
      // ClassCastException instead of the missing-view error.
      return new ActivityModifyAnonymityAvatarBinding((LinearLayout) rootView,
          binding_recyclerLayout, binding_titleLayout);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
