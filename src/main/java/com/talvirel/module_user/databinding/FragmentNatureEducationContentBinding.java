/*
 * Binds the fragment_nature_education_content layout: inflate builds the tree, bind finds each
 * required child under the returned root, and the constructor stores them in final fields. Two
 * entries, the options list and the title, are included layouts held as their own bindings, so
 * their inner views are reached through those objects. A missing child makes bind throw, so
 * callers get either every field filled or an exception.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_user.component.EnterpriseDisplayMethodComponent;

import app.res.AppResources;

public final class FragmentNatureEducationContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EnterpriseDisplayMethodComponent component;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding for the included options layout, not the view found under
   * options_recycler_view itself.
   */
  @NonNull
  public final OptionsSelectedRecyclerviewBinding optionsRecyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final UserEditTitleLayoutBinding titleLayout;

  public FragmentNatureEducationContentBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseDisplayMethodComponent component, @NonNull NestedScrollView scrollView,
      @NonNull OptionsSelectedRecyclerviewBinding optionsRecyclerView, @NonNull TextView textView,
      @NonNull UserEditTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.component = component;
    this.scrollView = scrollView;
    this.optionsRecyclerView = optionsRecyclerView;
    this.textView = textView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNatureEducationContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root view gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNatureEducationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.fragment_nature_education_content, parent, false);
    if (attachToParent) {
      // The root is added to the parent only after inflating with attach set to false, so the
      // value handed to bind is the layout root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNatureEducationContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = AppResources.Id.display_method_component;
      EnterpriseDisplayMethodComponent component = ViewBindings.findChildViewById(rootView, id);
      if (component == null) {
        break missingId;
      }

      id = AppResources.Id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.Id.options_recycler_view;
      View optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }
      // Runs right after its own null check and before the later lookups; if a later view turns
      // out to be missing, this nested binding is dropped when bind throws.
      OptionsSelectedRecyclerviewBinding binding_optionsRecyclerView = OptionsSelectedRecyclerviewBinding.bind(optionsRecyclerView);

      id = AppResources.Id.nature_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AppResources.Id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      UserEditTitleLayoutBinding binding_titleLayout = UserEditTitleLayoutBinding.bind(titleLayout);

      return new FragmentNatureEducationContentBinding((LinearLayout) rootView, component,
          scrollView, binding_optionsRecyclerView, textView, binding_titleLayout);
    }
    // id holds the ID of the lookup that broke out of the block; getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
