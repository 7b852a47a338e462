/*
 * Binds the speed-menu layout, whose LinearLayout root also serves as the menu container and holds
 * five TextView options. inflate builds the tree and defers to bind. bind fetches the options in
 * order 1 to 5 and produces the binding only when all exist; otherwise it throws with the resource
 * name of the first missing one.
 */
package com.renvator.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import videoresources.ActivityServiceProxy;

public final class LayoutSpeedMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView speedOption1;

  @NonNull
  public final TextView speedOption2;

  @NonNull
  public final TextView speedOption3;

  @NonNull
  public final TextView speedOption4;

  @NonNull
  public final TextView speedOption5;

  public LayoutSpeedMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuLayout,
      @NonNull TextView speedOption1, @NonNull TextView speedOption2,
      @NonNull TextView speedOption3, @NonNull TextView speedOption4,
      @NonNull TextView speedOption5) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.speedOption1 = speedOption1;
    this.speedOption2 = speedOption2;
    this.speedOption3 = speedOption3;
    this.speedOption4 = speedOption4;
    this.speedOption5 = speedOption5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeedMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below attaches once
    // when requested.
    View root = inflater.inflate(ActivityServiceProxy.Layout.layoutSpeedMenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeedMenuBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      // menuLayout is not looked up by id: it is the root itself, so rootView and menuLayout refer
      // to the same object. A root that is not a LinearLayout throws ClassCastException here,
      // before any option lookup.
      LinearLayout menuLayout = (LinearLayout) rootView;

      // A null result from any option lookup jumps to the error path with id still set to that
      // option's id, so later options are not searched.
      id = ActivityServiceProxy.Id.idSpeed1;
      TextView speedOption1 = ViewBindings.findChildViewById(rootView, id);
      if (speedOption1 == null) {
        break missingId;
      }

      id = ActivityServiceProxy.Id.idSpeed2;
      TextView speedOption2 = ViewBindings.findChildViewById(rootView, id);
      if (speedOption2 == null) {
        break missingId;
      }

      id = ActivityServiceProxy.Id.idSpeed3;
      TextView speedOption3 = ViewBindings.findChildViewById(rootView, id);
      if (speedOption3 == null) {
        break missingId;
      }

      id = ActivityServiceProxy.Id.idSpeed4;
      TextView speedOption4 = ViewBindings.findChildViewById(rootView, id);
      if (speedOption4 == null) {
        break missingId;
      }

      id = ActivityServiceProxy.Id.idSpeed5;
      TextView speedOption5 = ViewBindings.findChildViewById(rootView, id);
      if (speedOption5 == null) {
        break missingId;
      }

      return new LayoutSpeedMenuBinding((LinearLayout) rootView, menuLayout, speedOption1,
          speedOption2, speedOption3, speedOption4, speedOption5);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and the NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
