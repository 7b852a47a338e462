/*
 * Binds one list entry that pairs a letter text view with a content text view inside a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind requires both children,
 * checking letterText first, and throws a NullPointerException naming the first that is absent.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.ResourceIds;

public final class ItemLetterContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An AppCompatTextView, while contentText is a plain TextView, so the layout must declare a
   * compatible type under each ID.
   */
  @NonNull
  public final AppCompatTextView letterText;

  @NonNull
  public final TextView contentText;

  public ItemLetterContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView letterText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.letterText = letterText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLetterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLetterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, which returns the entry's own root; with attachToParent true, the view
    // is added to the parent by hand and the parent must not be null.
    View root = inflater.inflate(ResourceIds.LayoutIds.itemLetterContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLetterContentBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so when the first null breaks out, id holds the
    // ID of the view that was not found.
    missingId: {
      id = ResourceIds.ViewIds.letterText;
      AppCompatTextView letterText = ViewBindings.findChildViewById(rootView, id);
      if (letterText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Casting the root means a root of another type raises ClassCastException instead of the
      // missing-view error.
      return new ItemLetterContentBinding((LinearLayout) rootView, letterText, contentText);
    }
    // getResourceName gives the ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
