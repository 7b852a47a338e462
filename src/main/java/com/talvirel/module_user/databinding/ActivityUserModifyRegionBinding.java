/*
 * Binds the activity_user_modify_region layout, whose root must be a LinearLayout, to final typed
 * fields for a back icon, two ShapeRelativeLayout rows, a SwitchCompat, two texts and an included
 * title section. inflate produces the root and passes it to bind; bind finds the seven ids in
 * order, wraps the title section in its own UserEditTitleLayoutBinding, and stops with a
 * NullPointerException naming the first id it cannot find.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;

import app.res.AppResources;

public final class ActivityUserModifyRegionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ShapeRelativeLayout regionLayout;

  @NonNull
  public final ShapeRelativeLayout childRegionLayout;

  @NonNull
  public final SwitchCompat switchToggle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Held as a nested binding, not a View, so the title section's children are reached through this
   * binding's own fields.
   */
  @NonNull
  public final UserEditTitleLayoutBinding titleLayout;

  public ActivityUserModifyRegionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull ShapeRelativeLayout regionLayout,
      @NonNull ShapeRelativeLayout childRegionLayout, @NonNull SwitchCompat switchToggle,
      @NonNull TextView titleText, @NonNull TextView valueText,
      @NonNull UserEditTitleLayoutBinding titleLayout) {
    this.rootLayout = rootView;
    this.backIcon = backIcon;
    this.regionLayout = regionLayout;
    this.childRegionLayout = childRegionLayout;
    this.switchToggle = switchToggle;
    this.titleText = titleText;
    this.valueText = valueText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserModifyRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserModifyRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds matching LayoutParams; attaching happens
    // below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.activity_user_modify_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserModifyRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in the order written, and the first null result breaks out with id still
      // holding that id for the error message.
      id = AppResources.Id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = AppResources.Id.region_layout;
      ShapeRelativeLayout regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = AppResources.Id.child_region_layout;
      ShapeRelativeLayout childRegionLayout = ViewBindings.findChildViewById(rootView, id);
      if (childRegionLayout == null) {
        break missingId;
      }

      id = AppResources.Id.switch_toggle;
      SwitchCompat switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = AppResources.Id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // value_text is the same id name that ActivityUserInfoEditMainPageBinding reads into
      // textValue2; here it fills valueText.
      id = AppResources.Id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = AppResources.Id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included view is found as a plain View by title_layout and then bound on its own;
      // nothing here checks the children of that view, which are left to
      // UserEditTitleLayoutBinding.bind.
      UserEditTitleLayoutBinding binding_titleLayout = UserEditTitleLayoutBinding.bind(titleLayout);

      // The root is cast to LinearLayout here, so a layout with another root class throws
      // ClassCastException even after all lookups succeed.
      return new ActivityUserModifyRegionBinding((LinearLayout) rootView, backIcon, regionLayout,
          childRegionLayout, switchToggle, titleText, valueText, binding_titleLayout);
    }
    // For example, if back_icon is present but region_layout is absent, id holds region_layout's
    // value and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
