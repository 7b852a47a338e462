/*
 * Binds an action row layout: a LinearLayout root holding an inner actionLayout, a count text and
 * an icon. inflate creates the tree from core_post_item_action_content, and bind resolves the
 * three children in order. bind throws with the first missing id. The binding only carries the
 * found references; filling in text and images is left to the caller.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources4.R;

/**
 * Every field is set once in the constructor, so the references stay tied to the views found at
 * bind time and are not refreshed if children are later replaced.
 */
public final class CorePostItemActionContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView iconView;

  public CorePostItemActionContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull AppCompatTextView countText,
      @NonNull AppCompatImageView iconView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.countText = countText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostItemActionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostItemActionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent, even if the caller then chooses not to add it.
    View root = inflater.inflate(R.layout.core_post_item_action_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostItemActionContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.countText;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookups, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new CorePostItemActionContentBinding((LinearLayout) rootView, actionLayout, countText,
          iconView);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so the
    // message shows the id as written in the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
