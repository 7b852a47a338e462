/*
 * Holds direct references to the views of the add-operator layout so callers can reach them
 * without repeated lookups. The inflate methods turn the layout resource into a view tree and pass
 * its root to bind. bind finds twelve children by id, wraps the title view in its own
 * UserEditTitleLayoutBinding, and builds the holder. getRoot then returns the root LinearLayout
 * for the caller to place on screen. If any required id is missing, bind throws instead of
 * returning a partly filled holder, so each field of a holder returned by bind is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

import app.res.AppResources;

/**
 添加运营商
 */

public final class ActivityAddOperatorInfoBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, taken from the root passed to bind by a cast, so the layout
   * must have a LinearLayout at its top or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText fourthEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout;

  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Not a plain view but the nested binding of the included title layout. It is built from the
   * view found under the userEditTitleLayout id, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final UserEditTitleLayoutBinding userEditTitleLayout;

  /**
   * Stores the given views without checking them; bind is the path that confirms each one exists
   * before calling this.
   */
  public ActivityAddOperatorInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText firstEditText, @NonNull EditText fourthEditText,
      @NonNull EditText secondEditText, @NonNull EditText thirdEditText,
      @NonNull ShapeLinearLayout shapeLinearLayout,
      @NonNull ShapeRelativeLayout shapeRelativeLayout, @NonNull ShapeTextView shapeTextView,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull UserEditTitleLayoutBinding userEditTitleLayout) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.fourthEditText = fourthEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.shapeLinearLayout = shapeLinearLayout;
    this.shapeRelativeLayout = shapeRelativeLayout;
    this.shapeTextView = shapeTextView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.userEditTitleLayout = userEditTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_* attributes get no parent to
   * turn them into params, and the caller adds the root somewhere itself.
   */
  @NonNull
  public static ActivityAddOperatorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOperatorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type for
    // the root; attachToRoot stays false so that the addView below is the single place attaching
    // happens. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.Layout2.activityAddOperatorInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id in a fixed order and stops at the first one
   * that is absent. Example: if thirdEditText and textView4 are both missing, id holds
   * thirdEditText's id when the break fires, so only that one is named, and textView4 would
   * surface only after thirdEditText is restored.
   */
  @NonNull
  public static ActivityAddOperatorInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResources.Id.firstEditText;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = AppResources.Id.fourthEditText;
      EditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = AppResources.Id.secondEditText;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = AppResources.Id.thirdEditText;
      EditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = AppResources.Id.shapeLinearLayout;
      ShapeLinearLayout shapeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout == null) {
        break missingId;
      }

      id = AppResources.Id.shapeRelativeLayout;
      ShapeRelativeLayout shapeRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout == null) {
        break missingId;
      }

      id = AppResources.Id.shapeTextView;
      ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView == null) {
        break missingId;
      }

      id = AppResources.Id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AppResources.Id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = AppResources.Id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = AppResources.Id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = AppResources.Id.userEditTitleLayout;
      View userEditTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (userEditTitleLayout == null) {
        break missingId;
      }
      // Wraps the included layout's view in its own binding, so this holder exposes the title
      // views only through that nested object.
      UserEditTitleLayoutBinding binding_userEditTitleLayout = UserEditTitleLayoutBinding.bind(userEditTitleLayout);

      // Reached only when every lookup above succeeded, so no argument here is null; the cast
      // still requires the layout root to be a LinearLayout.
      return new ActivityAddOperatorInfoBinding((LinearLayout) rootView, firstEditText,
          fourthEditText, secondEditText, thirdEditText, shapeLinearLayout, shapeRelativeLayout,
          shapeTextView, textView, textView2, textView3, textView4, binding_userEditTitleLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/name, which is then raised as a NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
