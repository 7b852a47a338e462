/*
 * Binds the selected-location item, a LinearLayout with an address TextView and a detail TextView.
 * inflate produces the view without attaching it, adds it to the parent when asked, and passes it
 * to bind. bind looks up location_address then location_detail and either builds the binding or
 * throws naming the first missing id.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources4.R;

public final class CoreItemSelectedLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView detailText;

  public CoreItemSelectedLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemSelectedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemSelectedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the add below dereferences it while
    // inflate accepts null.
    View root = inflater.inflate(R.Layout2.core_item_selected_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemSelectedLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: a layout with no location_address leaves on the first check, so location_detail is
    // never searched and the message names location_address.
    missingId: {
      id = R.Id.location_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.Id.location_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new CoreItemSelectedLocationBinding((LinearLayout) rootView, addressText, detailText);
    }
    // Only reached by a break, so id then holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
