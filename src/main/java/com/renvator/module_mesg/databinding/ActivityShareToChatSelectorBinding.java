/*
 * Binds the share-to-chat selector layout by looking up four required children of a LinearLayout
 * root: a ConstraintLayout header, an edit field, a frame container and a text view. inflate
 * creates the root and delegates to bind. bind checks the children in that order and throws a
 * NullPointerException naming the first one that is absent.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ActivityShareToChatSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The view under header_layout, which in this layout must be a ConstraintLayout for the lookup's
   * assignment to succeed.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Takes the views as given without checking them; bind passes only ones it has found.
   */
  public ActivityShareToChatSelectorBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatEditText editText,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView textView) {
    this.rootLayout = rootLayout;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityShareToChatSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareToChatSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to obtain matching layout params. The view is added to parent
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.activity_share_to_chat_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareToChatSelectorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // If header_layout and edit_text are present but frame_layout is missing, the block exits with
    // id set to frame_layout, and share_text_view is never looked up.
    missingId: {
      id = ResourceIds.id.header_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = ResourceIds.id.share_text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityShareToChatSelectorBinding((LinearLayout) rootView, constraintLayout,
          editText, frameLayout, textView);
    }
    // Resolves the id left at exit to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
