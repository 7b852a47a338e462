/*
 * An immutable holder for the layout_base_loading views. inflate creates the hierarchy and passes
 * it to bind. bind looks up the loading_progress and loading_text children in that order, casts
 * the root to LinearLayoutCompat and stores all three. The first child that cannot be found aborts
 * bind with a NullPointerException naming that resource.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBaseLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textView;

  public LayoutBaseLoadingBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final ProgressBar progressBar, @NonNull final AppCompatTextView textView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseLoadingBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseLoadingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout parameters only, because attaching is done explicitly below and never
    // by the inflater, so the view is added at most once.
    final View root = inflater.inflate(R.layout.layout_base_loading, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseLoadingBinding bind(@NonNull final View rootView) {
    final ProgressBar progressBar;
    final AppCompatTextView textView;
    int id;
    // Each search first stores its id in id, so breaking out leaves id on the lookup that failed.
    // For example, if loading_progress is found but loading_text is not, the message names
    // loading_text.
    missingId: {
      id = R.id.loading_progress;
      progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.loading_text;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new LayoutBaseLoadingBinding((LinearLayoutCompat) rootView, progressBar, textView);
    }
    // The message is "Missing required view with ID: " followed by the full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
