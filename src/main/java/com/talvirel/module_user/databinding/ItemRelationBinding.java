/*
 * Gives typed access to the item_relation layout, a ConstraintLayout root with two TextViews
 * separated by a divider. Inflating ends in bind, which finds the first text, the divider and the
 * second text by ID. It returns the binding, or throws with the resource name of the first one
 * missing.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class ItemRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  /**
   * Typed only as View, so any view class under the relation_divider ID satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView secondText;

  public ItemRelationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull View divider, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.divider = divider;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params and attached only by the addView below, which
    // requires parent non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.item_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is overwritten before every lookup, so a break carries the failing ID out. The code after
    // the block converts it to a name for the exception.
    missingId: {
      id = AppResources.Id.relation_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.Id.relation_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.Id.relation_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ItemRelationBinding((ConstraintLayout) rootView, firstText, divider, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
