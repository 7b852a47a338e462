/*
 * Binds the school search list screen, whose layout here is two included sections rather than
 * individually named views. bind finds each include's root under AppResources.Id.searchTitle and
 * AppResources.Id.refreshList and wraps it in that include's own binding. Callers reach the search
 * bar and the refreshable list through these nested binding fields.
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

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;
import com.renvator.module_common.databinding.BaseSearchTitleLayoutBinding;

import app.res.AppResources;

public final class ActivitySeacherSchoolListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field names differ from the layout IDs: searchTitleBinding wraps the view found under
   * searchTitle, and refreshListBinding wraps the one under refreshList.
   */
  @NonNull
  public final BaseSearchTitleLayoutBinding searchTitleBinding;

  @NonNull
  public final BaseCommonRefreshRecyclerviewBinding refreshListBinding;

  public ActivitySeacherSchoolListBinding(@NonNull LinearLayout rootView,
      @NonNull BaseSearchTitleLayoutBinding searchTitleBinding,
      @NonNull BaseCommonRefreshRecyclerviewBinding refreshListBinding) {
    this.rootView = rootView;
    this.searchTitleBinding = searchTitleBinding;
    this.refreshListBinding = refreshListBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeacherSchoolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeacherSchoolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.activity_seacher_school_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeacherSchoolListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.Id.searchTitle;
      View searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }
      // The search title is bound before refreshList is looked up, so this nested bind has already
      // run even if the second include is then reported missing.
      BaseSearchTitleLayoutBinding binding_searchTitle = BaseSearchTitleLayoutBinding.bind(searchTitle);

      id = AppResources.Id.refreshList;
      View refreshList = ViewBindings.findChildViewById(rootView, id);
      if (refreshList == null) {
        break missingId;
      }
      BaseCommonRefreshRecyclerviewBinding binding_refreshList = BaseCommonRefreshRecyclerviewBinding.bind(refreshList);

      return new ActivitySeacherSchoolListBinding((LinearLayout) rootView, binding_searchTitle,
          binding_refreshList);
    }
    // Reached only through a break, when id names whichever include was absent; getResourceName
    // makes that ID readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
