/*
 * Holds typed references to the views of the private chat setting layout. inflate inflates the
 * layout and passes its root to bind, and bind can also be called on a root that is already
 * inflated. bind looks up the eight required children in a fixed order and calls the constructor
 * only after all are found, so a binding it returns has no null field. The first child that is not
 * found ends binding with a NullPointerException naming that view's resource.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_common.widget.CommonToolBar;

public final class ActivityPrivateChatSettingBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ShapeLinearLayout firstShapeLayout;

  @NonNull
  public final ShapeLinearLayout secondShapeLayout;

  @NonNull
  public final ShapeLinearLayout thirdShapeLayout;

  @NonNull
  public final ShapeLinearLayout fourthShapeLayout;

  @NonNull
  public final ShapeLinearLayout fifthShapeLayout;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final CommonToolBar toolBar;

  /**
   * Stores the given views as they are and does no lookup or null check of its own; those checks
   * happen only on the path through bind.
   */
  public ActivityPrivateChatSettingBinding(@NonNull LinearLayout rootLayout,
      @NonNull ShapeLinearLayout firstShapeLayout, @NonNull ShapeLinearLayout secondShapeLayout,
      @NonNull ShapeLinearLayout thirdShapeLayout, @NonNull ShapeLinearLayout fourthShapeLayout,
      @NonNull ShapeLinearLayout fifthShapeLayout, @NonNull SwitchCompat firstSwitch,
      @NonNull SwitchCompat secondSwitch, @NonNull CommonToolBar toolBar) {
    this.rootLayout = rootLayout;
    this.firstShapeLayout = firstShapeLayout;
    this.secondShapeLayout = secondShapeLayout;
    this.thirdShapeLayout = thirdShapeLayout;
    this.fourthShapeLayout = fourthShapeLayout;
    this.fifthShapeLayout = fifthShapeLayout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPrivateChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent while leaving the view detached. When attachToParent is true, parent must be non-null
    // because addView is then called on it, and the returned binding's root is the view just
    // added.
    View root = inflater.inflate(ResourceIds.layout.activity_private_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateChatSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Children are checked in field order, first_shape_layout through tool_bar, and id is
    // reassigned before each lookup. If the first four shape layouts are found but
    // fifth_shape_layout is not, id still holds fifth_shape_layout when control leaves the block,
    // and the switches and toolbar are never looked up.
    missingId: {
      id = ResourceIds.id.first_shape_layout;
      ShapeLinearLayout firstShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstShapeLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.second_shape_layout;
      ShapeLinearLayout secondShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondShapeLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.third_shape_layout;
      ShapeLinearLayout thirdShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdShapeLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.fourth_shape_layout;
      ShapeLinearLayout fourthShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthShapeLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.fifth_shape_layout;
      ShapeLinearLayout fifthShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthShapeLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.first_switch;
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = ResourceIds.id.second_switch;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = ResourceIds.id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root itself must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new ActivityPrivateChatSettingBinding((LinearLayout) rootView, firstShapeLayout,
          secondShapeLayout, thirdShapeLayout, fourthShapeLayout, fifthShapeLayout, firstSwitch,
          secondSwitch, toolBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the readable name of the first missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
