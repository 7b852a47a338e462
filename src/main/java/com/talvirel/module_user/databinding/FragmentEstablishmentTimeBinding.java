/*
 * Gives typed, non-null access to the views of the fragment_establishment_time layout. The inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * ID, wraps the included title layout in its own binding and hands all of them to the constructor.
 * If any child is absent, bind throws, so an instance is never built with only some of its views
 * found.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_user.component.EnterpriseDisplayMethodComponent;

import app.res.AppResources;

public final class FragmentEstablishmentTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EnterpriseDisplayMethodComponent component;

  @NonNull
  public final EditText editText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * Holds the binding of the included title layout rather than a raw view; that layout's children
   * are reached through it.
   */
  @NonNull
  public final UserEditTitleLayoutBinding titleLayout;

  public FragmentEstablishmentTimeBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseDisplayMethodComponent component, @NonNull EditText editText,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull UserEditTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.component = component;
    this.editText = editText;
    this.scrollView = scrollView;
    this.relativeLayout = relativeLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEstablishmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEstablishmentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because the inflater then returns the inflated root
    // rather than the parent, and bind needs that root; a non-null parent still supplies layout
    // params. With attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(AppResources.Layout.fragment_establishment_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEstablishmentTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the break leaves the
    // block, id still holds the missing view's ID; only the first missing view in this order is
    // reported.
    missingId: {
      id = AppResources.Id.display_method_component;
      EnterpriseDisplayMethodComponent component = ViewBindings.findChildViewById(rootView, id);
      if (component == null) {
        break missingId;
      }

      id = AppResources.Id.establishment_edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = AppResources.Id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.Id.establishment_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = AppResources.Id.establishment_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = AppResources.Id.establishment_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = AppResources.Id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      UserEditTitleLayoutBinding binding_titleLayout = UserEditTitleLayoutBinding.bind(titleLayout);

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentEstablishmentTimeBinding((LinearLayout) rootView, component, editText,
          scrollView, relativeLayout, labelText, valueText, binding_titleLayout);
    }
    // Turns the numeric ID into its resource name, such as package:id/name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
