/*
 * Binds the fragment_region_list layout, whose required children include a FlexboxLayout alongside
 * the scroll view, a text view, the display component and an included title layout. Inflation
 * produces the root, bind resolves each child by ID in a fixed order and builds the instance, and
 * getRoot gives back the LinearLayout at the top.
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

import com.google.android.flexbox.FlexboxLayout;
import com.renvator.module_user.component.EnterpriseDisplayMethodComponent;

import app.res.AppResources;

public final class FragmentRegionListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EnterpriseDisplayMethodComponent component;

  /**
   * Found under region_flexbox; a FlexboxLayout lays out its children in rows that can wrap, in
   * the manner of CSS flexbox.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final UserEditTitleLayoutBinding titleLayout;

  public FragmentRegionListBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseDisplayMethodComponent component, @NonNull FlexboxLayout flexboxLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView textView,
      @NonNull UserEditTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.component = component;
    this.flexboxLayout = flexboxLayout;
    this.scrollView = scrollView;
    this.textView = textView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.fragment_region_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent passed with true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = AppResources.Id.display_method_component;
      EnterpriseDisplayMethodComponent component = ViewBindings.findChildViewById(rootView, id);
      if (component == null) {
        break missingId;
      }

      id = AppResources.Id.region_flexbox;
      // findChildViewById searches below rootView, so an ID set on the root itself would not be
      // found here.
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = AppResources.Id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.Id.region_text;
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

      // All five lookups succeeded at this point; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top element is of another type.
      return new FragmentRegionListBinding((LinearLayout) rootView, component, flexboxLayout,
          scrollView, textView, binding_titleLayout);
    }
    // Reached only through a break, with id set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
