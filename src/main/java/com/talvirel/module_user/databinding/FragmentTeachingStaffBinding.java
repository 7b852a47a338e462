/*
 * Binds the fragment_teaching_staff layout, which carries two edit fields and three text views
 * besides the display component, scroll view and title layout. inflate creates the tree and calls
 * bind, bind resolves the eight required children one by one under the root, and the constructor
 * stores them in final fields that getRoot and callers read. A lookup that finds nothing ends bind
 * with an exception naming that ID, so no instance exists without all of its views.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_user.component.EnterpriseDisplayMethodComponent;

import app.res.AppResources;

public final class FragmentTeachingStaffBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EnterpriseDisplayMethodComponent component;

  /**
   * The two edit fields differ only by their IDs, teaching_first_edit and teaching_second_edit;
   * swapping those IDs in the layout would swap what these fields point to.
   */
  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  /**
   * Wraps the included title layout in its own binding object.
   */
  @NonNull
  public final UserEditTitleLayoutBinding titleLayout;

  public FragmentTeachingStaffBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseDisplayMethodComponent component, @NonNull EditText firstEditText,
      @NonNull EditText secondEditText, @NonNull NestedScrollView scrollView,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView hintText,
      @NonNull UserEditTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.component = component;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.scrollView = scrollView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachingStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeachingStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root; passing parent
    // still lets its layout params apply before addView below.
    View root = inflater.inflate(AppResources.Layout.fragment_teaching_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeachingStaffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is one exit for every failed lookup: any null result breaks out to the
    // throw after the block, and only full success reaches the return inside it.
    missingId: {
      id = AppResources.Id.display_method_component;
      EnterpriseDisplayMethodComponent component = ViewBindings.findChildViewById(rootView, id);
      if (component == null) {
        break missingId;
      }

      id = AppResources.Id.teaching_first_edit;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = AppResources.Id.teaching_second_edit;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = AppResources.Id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.Id.teaching_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = AppResources.Id.teaching_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Every lookup follows the same pattern, so a new required view is added by setting id,
      // looking it up, breaking on null and passing it to the constructor.
      id = AppResources.Id.teaching_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = AppResources.Id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      UserEditTitleLayoutBinding binding_titleLayout = UserEditTitleLayoutBinding.bind(titleLayout);

      return new FragmentTeachingStaffBinding((LinearLayout) rootView, component, firstEditText,
          secondEditText, scrollView, labelText, valueText, hintText, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
