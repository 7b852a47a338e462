/*
 * Binds the search keyword item, a LinearLayout with an icon and a keyword AppCompatTextView. The
 * two inflate overloads differ only in whether a parent is given. Both finish in bind, which finds
 * keyword_icon then keyword_text and either returns the binding or throws NullPointerException
 * naming the first absent id.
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

public final class CoreItemSearchKeyWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView keywordText;

  public CoreItemSearchKeyWordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView keywordText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.keywordText = keywordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemSearchKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemSearchKeyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the new root but is not attached to here. Attachment
    // happens only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.Layout2.core_item_search_key_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemSearchKeyWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If the layout lacks keyword_icon, the block is left on the first check and keyword_text is
    // never looked up.
    missingId: {
      id = R.Id.keyword_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.Id.keyword_text;
      AppCompatTextView keywordText = ViewBindings.findChildViewById(rootView, id);
      if (keywordText == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null, so bind never fills the @NonNull fields
      // with null.
      return new CoreItemSearchKeyWordBinding((LinearLayout) rootView, iconImage, keywordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
