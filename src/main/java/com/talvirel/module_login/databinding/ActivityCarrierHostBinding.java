/*
 * Binds the carrier host layout: a card, a text view inside it, a progress bar, and the root
 * reused as contentLayout. inflate creates the view and passes it to bind. bind checks three
 * children in order and throws with the name of the first one missing. On success it builds the
 * binding, with rootView and contentLayout holding the same object.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.ResourceIds;

public final class ActivityCarrierHostBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  public ActivityCarrierHostBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull AppCompatTextView textView, @NonNull RelativeLayout contentLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.card = card;
    this.textView = textView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarrierHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarrierHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, and a true attachToParent with a null parent
    // makes addView throw.
    View root = inflater.inflate(ResourceIds.LayoutIds.activityCarrierHost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarrierHostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break reports the id of the exact view not found.
    missingId: {
      id = ResourceIds.ViewIds.cardView;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cardTextView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // contentLayout is the root itself rather than a child lookup. This step can never trigger
      // the missing-view error, and it needs the root to be a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // id is overwritten here, so a missing progress bar is reported under its own id, not the
      // text view's.
      id = ResourceIds.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityCarrierHostBinding((RelativeLayout) rootView, card, textView,
          contentLayout, progressBar);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
