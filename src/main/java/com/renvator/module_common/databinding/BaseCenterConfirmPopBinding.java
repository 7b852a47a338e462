/*
 * Gives typed access to the nine child views of the base_center_confirm_pop layout under a
 * LinearLayout root: a title, a content text, cancel and confirm buttons, a check image with its
 * tip text, and the containers around them. inflate creates the tree and passes it to bind. bind
 * resolves every child by id before it builds the binding, so a binding exists only when all nine
 * were found. All fields are final and set once in the constructor.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import resources.ResourceIds;

public final class BaseCenterConfirmPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView checkImageView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout checkedTipLayout;

  @NonNull
  public final ShapeLinearLayout contentBgLayout;

  @NonNull
  public final ShapeTextView cancelView;

  @NonNull
  public final AppCompatTextView checkTipView;

  @NonNull
  public final ShapeTextView confirmView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * The constructor stores the references as given, without lookups or checks. The views passed in
   * should come from one inflated tree so that getRoot and the fields agree.
   */
  public BaseCenterConfirmPopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView checkImageView, @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout checkedTipLayout, @NonNull ShapeLinearLayout contentBgLayout,
      @NonNull ShapeTextView cancelView, @NonNull AppCompatTextView checkTipView,
      @NonNull ShapeTextView confirmView, @NonNull TextView contentView,
      @NonNull TextView titleView) {
    this.rootLayout = rootView;
    this.checkImageView = checkImageView;
    this.bottomContainer = bottomContainer;
    this.checkedTipLayout = checkedTipLayout;
    this.contentBgLayout = contentBgLayout;
    this.cancelView = cancelView;
    this.checkTipView = checkTipView;
    this.confirmView = confirmView;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BaseCenterConfirmPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCenterConfirmPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added only when attachToParent is true. A true flag
    // with a null parent cannot attach.
    View root = inflater.inflate(ResourceIds.Layout2.base_center_confirm_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCenterConfirmPopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order listed and stop at the first null. If both tvCancel and tvTitle are
    // absent, only tvCancel is reported, because the title is never reached.
    missingId: {
      // Field names differ from their ids, for example imgCheckView feeds checkImageView and
      // llBottomContainer feeds bottomContainer. Renaming a field leaves the lookup unchanged,
      // while renaming an id in the layout needs the matching ResourceIds entry.
      id = ResourceIds.Id.imgCheckView;
      AppCompatImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = ResourceIds.Id.llBottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.llCheckedTip;
      LinearLayout checkedTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkedTipLayout == null) {
        break missingId;
      }

      id = ResourceIds.Id.llContentBgView;
      // findChildViewById returns the type of the variable it is assigned to. If the view under
      // llContentBgView is not a ShapeLinearLayout, this line throws ClassCastException rather
      // than the missing-view error.
      ShapeLinearLayout contentBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentBgLayout == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvCancel;
      // cancelView and confirmView are typed ShapeTextView while contentView and titleView are
      // plain TextView. Each declared type must match the element in the layout, or its assignment
      // fails.
      ShapeTextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvCheckTip;
      // checkTipView is typed AppCompatTextView while the other texts are TextView or
      // ShapeTextView, so the view under tvCheckTip must be an AppCompatTextView.
      AppCompatTextView checkTipView = ViewBindings.findChildViewById(rootView, id);
      if (checkTipView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvConfirm;
      ShapeTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvContent;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all nine lookups succeed.
      return new BaseCenterConfirmPopBinding((LinearLayout) rootView, checkImageView, bottomContainer, checkedTipLayout, contentBgLayout, cancelView, checkTipView, confirmView, contentView, titleView);
    }
    // Because id was updated before each lookup, it names the one that returned null. For example,
    // a missing tvConfirm yields "Missing required view with ID: " followed by that id's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
