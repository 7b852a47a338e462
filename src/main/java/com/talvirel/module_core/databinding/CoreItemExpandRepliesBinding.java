/*
 * Binds the views of the expand-replies item layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds the progress bar and replies text beneath the root, uses the root itself as the replies
 * container, and builds an immutable holder. A missing child ends in a NullPointerException that
 * names its resource.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources4.R;

public final class CoreItemExpandRepliesBinding implements ViewBinding {
  /**
   * rootView and repliesContainer are the same LinearLayout, because bind passes the root for
   * both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout repliesContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView repliesText;

  public CoreItemExpandRepliesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout repliesContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView repliesText) {
    this.rootView = rootView;
    this.repliesContainer = repliesContainer;
    this.progressBar = progressBar;
    this.repliesText = repliesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemExpandRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemExpandRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params and the view
    // is added by hand below. A caller passing attachToParent true must therefore pass a non-null
    // parent.
    View root = inflater.inflate(R.Layout2.core_item_expand_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemExpandRepliesBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    LinearLayout repliesContainer = (LinearLayout) rootView;

    // id keeps the last id tried, so after a break it names the first child found missing. The
    // cast just above throws ClassCastException before any lookup if the root is not a
    // LinearLayout.
    int id;
    missingId: {
      id = R.Id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.Id.replies_text;
      TextView repliesText = ViewBindings.findChildViewById(rootView, id);
      if (repliesText == null) {
        break missingId;
      }

      return new CoreItemExpandRepliesBinding((LinearLayout) rootView, repliesContainer,
          progressBar, repliesText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
