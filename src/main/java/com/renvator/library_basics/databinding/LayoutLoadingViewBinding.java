/*
 * An immutable holder for the layout_loading_view views. inflate creates the hierarchy and passes
 * it to bind. bind looks up the loading_view_text child first and the loading_view_progress child
 * second, then casts the root to CardView. Unlike the other loading binding, the text is searched
 * before the progress bar. A missing child aborts bind with a NullPointerException naming it.
 */
package com.renvator.library_basics.databinding;

import res.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ProgressBar progressBar;

  public LayoutLoadingViewBinding(@NonNull final CardView rootView,
      @NonNull final AppCompatTextView textView, @NonNull final ProgressBar progressBar) {
    this.rootView = rootView;
    this.textView = textView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout parameters only, because attaching is done explicitly below and never
    // by the inflater, so the view is added at most once.
    final View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewBinding bind(@NonNull final View rootView) {
    final AppCompatTextView textView;
    final ProgressBar progressBar;
    int id;
    // Each search first stores its id in id, so breaking out leaves id on the lookup that failed.
    // For example, with both children absent the message names loading_view_text, since it is
    // searched first.
    missingId: {
      id = R.id.loading_view_text;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.loading_view_progress;
      progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new LayoutLoadingViewBinding((CardView) rootView, textView, progressBar);
    }
    // The message is "Missing required view with ID: " followed by the full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
