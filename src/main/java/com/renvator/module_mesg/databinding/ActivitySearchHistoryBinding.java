/*
 * Binds the search history layout: inflate produces the root view, and bind looks up its seven
 * required children and returns a binding whose fields point at them. The lookups run in field
 * order and stop at the first absent view, which is reported by resource name in a
 * NullPointerException. A binding that bind returns therefore holds no null child.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.loading.LoadingView;

public final class ActivitySearchHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Typed as plain View, so any view class under placeholder_view satisfies the lookup, and
   * callers get no subtype-specific methods from it.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Assigns the views as given with no checks; bind is the path that ensures they exist.
   */
  public ActivitySearchHistoryBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView,
      @NonNull AppCompatEditText editText, @NonNull FrameLayout frameLayout,
      @NonNull LoadingView loadingView, @NonNull View placeholderView,
      @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.loadingView = loadingView;
    this.placeholderView = placeholderView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive layout params. Attaching happens separately, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.activity_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookup order is image_view, text_view, edit_text, frame_layout, loading_view,
    // placeholder_view, content_layout. If a layout lacks both loading_view and content_layout,
    // only loading_view is named, because the block exits at the first failure.
    missingId: {
      id = ResourceIds.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIds.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = ResourceIds.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; it is cast here, not looked up.
      return new ActivitySearchHistoryBinding((LinearLayout) rootView, imageView, textView,
          editText, frameLayout, loadingView, placeholderView, contentLayout);
    }
    // Converts the int id held at exit into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
