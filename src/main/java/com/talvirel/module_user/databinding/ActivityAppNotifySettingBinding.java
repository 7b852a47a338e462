/*
 * Holds typed references to the notification-settings layout: a toolbar, six row containers, six
 * switches and six plain views. inflate turns the layout resource into a view tree and passes its
 * root to bind. bind resolves all nineteen ids in a fixed order and builds the holder only if each
 * one is found; the first missing id stops the search and is raised by name. No included layout is
 * wrapped here, so every field is a view.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

/**
 app 通知设置
 */

public final class ActivityAppNotifySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each row field matches its layout id exactly, including relativeLayout2222 and
   * relativeLayout34444. Renaming an id in the layout means renaming the field, the constructor
   * parameter and the lookup in bind together.
   */
  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout2222;

  @NonNull
  public final RelativeLayout relativeLayout34444;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RelativeLayout relativeLayout6;

  /**
   * Six switches bound by the ids switchCompat through switchCompat6. Nothing in this class links
   * a switch to a row, so any pairing comes from the layout or the caller.
   */
  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final SwitchCompat switchCompat2;

  @NonNull
  public final SwitchCompat switchCompat3;

  @NonNull
  public final SwitchCompat switchCompat4;

  @NonNull
  public final SwitchCompat switchCompat5;

  @NonNull
  public final SwitchCompat switchCompat6;

  /**
   * Toolbar widget from module_common, looked up like any other view rather than wrapped in a
   * binding.
   */
  @NonNull
  public final CommonToolBar toolBar;

  /**
   * These six fields are typed only as View, so callers get no widget-specific methods on them.
   * They are the last six lookups in bind.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Takes twenty views by position, and most neighbouring parameters share a type. Swapping two
   * RelativeLayout or SwitchCompat arguments still compiles but points fields at the wrong views.
   */
  public ActivityAppNotifySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout2222,
      @NonNull RelativeLayout relativeLayout34444, @NonNull RelativeLayout relativeLayout4,
      @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6,
      @NonNull SwitchCompat switchCompat, @NonNull SwitchCompat switchCompat2,
      @NonNull SwitchCompat switchCompat3, @NonNull SwitchCompat switchCompat4,
      @NonNull SwitchCompat switchCompat5, @NonNull SwitchCompat switchCompat6,
      @NonNull CommonToolBar toolBar, @NonNull View view, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6) {
    this.rootView = rootView;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout2222 = relativeLayout2222;
    this.relativeLayout34444 = relativeLayout34444;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.switchCompat = switchCompat;
    this.switchCompat2 = switchCompat2;
    this.switchCompat3 = switchCompat3;
    this.switchCompat4 = switchCompat4;
    this.switchCompat5 = switchCompat5;
    this.switchCompat6 = switchCompat6;
    this.toolBar = toolBar;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller adds the returned root itself.
   */
  @NonNull
  public static ActivityAppNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes become params of
    // the parent's type without adding it. The addView below attaches only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.activityAppNotifySetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the rows first, then the switches, then the toolbar, then the six views. Example: if
   * switchCompat3 and view5 are both absent, the break fires at switchCompat3 with id set to its
   * id, view5 is never looked up, and only switchCompat3 is named.
   */
  @NonNull
  public static ActivityAppNotifySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResources.Id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = AppResources.Id.relativeLayout2222;
      RelativeLayout relativeLayout2222 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2222 == null) {
        break missingId;
      }

      id = AppResources.Id.relativeLayout34444;
      RelativeLayout relativeLayout34444 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout34444 == null) {
        break missingId;
      }

      id = AppResources.Id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = AppResources.Id.relativeLayout5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = AppResources.Id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = AppResources.Id.switchCompat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = AppResources.Id.switchCompat2;
      SwitchCompat switchCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat2 == null) {
        break missingId;
      }

      id = AppResources.Id.switchCompat3;
      SwitchCompat switchCompat3 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat3 == null) {
        break missingId;
      }

      id = AppResources.Id.switchCompat4;
      SwitchCompat switchCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat4 == null) {
        break missingId;
      }

      id = AppResources.Id.switchCompat5;
      SwitchCompat switchCompat5 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat5 == null) {
        break missingId;
      }

      id = AppResources.Id.switchCompat6;
      SwitchCompat switchCompat6 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat6 == null) {
        break missingId;
      }

      id = AppResources.Id.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = AppResources.Id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = AppResources.Id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = AppResources.Id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = AppResources.Id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = AppResources.Id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since a mix-up among
      // same-typed views is not caught by the compiler.
      return new ActivityAppNotifySettingBinding((LinearLayout) rootView, relativeLayout2,
          relativeLayout2222, relativeLayout34444, relativeLayout4, relativeLayout5,
          relativeLayout6, switchCompat, switchCompat2, switchCompat3, switchCompat4,
          switchCompat5, switchCompat6, toolBar, view, view2, view3, view4, view5, view6);
    }
    // Turns the id left by the break into its package:id/name form and raises it as a
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
