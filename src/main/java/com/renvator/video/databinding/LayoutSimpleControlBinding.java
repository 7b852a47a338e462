/*
 * Binds the simple-control layout: a ConstraintLayout root holding a card, an icon, a linear
 * progress indicator and a text label, each exposed as a final field. inflate creates the tree and
 * passes it to bind. bind looks up the four children in a fixed order and either returns a
 * complete binding or throws, naming the first absent id.
 */
package com.renvator.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import videoresources.ActivityServiceProxy;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LayoutSimpleControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView label;

  public LayoutSimpleControlBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ImageView icon, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.progressIndicator = progressIndicator;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and attaching happens below only when asked. The
    // one-argument overload passes a null parent with false, so it never reaches addView.
    View root = inflater.inflate(ActivityServiceProxy.Layout.layoutSimpleControl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleControlBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    // For example, if the icon is missing, the card lookup has already succeeded and the exception
    // names the icon id.
    missingId: {
      id = ActivityServiceProxy.Id.idCard;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ActivityServiceProxy.Id.idIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ActivityServiceProxy.Id.idProgress;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ActivityServiceProxy.Id.idLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so binding a view of another type
      // fails here with ClassCastException rather than with the missing-view error.
      return new LayoutSimpleControlBinding((ConstraintLayout) rootView, card, icon,
          progressIndicator, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
