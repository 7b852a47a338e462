/*
 * Exposes the views of the fragment_chat_input layout: two action rows, an emoji button, a hint
 * text, a send button, an extra panel and a counter text. It also holds a nested
 * LayoutCombinedInputBinding for an included sub-layout. inflate builds the tree and calls bind,
 * which finds each id in order. For combined_input, bind finds the container view, binds it
 * through LayoutCombinedInputBinding.bind and stores that binding instead of the raw view. Any id
 * that is not found stops the sequence and raises a NullPointerException naming it.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class FragmentChatInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftActions;

  @NonNull
  public final LinearLayout rightActions;

  @NonNull
  public final AppCompatImageView emojiButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatImageView sendButton;

  /**
   * A binding object, not a View; reach the included views through its own fields.
   */
  @NonNull
  public final LayoutCombinedInputBinding combinedInput;

  @NonNull
  public final LinearLayout extraPanel;

  @NonNull
  public final TextView counterText;

  /**
   * Receives the nested binding already built; the constructor itself binds nothing.
   */
  public FragmentChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftActions, @NonNull LinearLayout rightActions,
      @NonNull AppCompatImageView emojiButton, @NonNull TextView hintText,
      @NonNull AppCompatImageView sendButton, @NonNull LayoutCombinedInputBinding combinedInput,
      @NonNull LinearLayout extraPanel, @NonNull TextView counterText) {
    this.rootView = rootView;
    this.leftActions = leftActions;
    this.rightActions = rightActions;
    this.emojiButton = emojiButton;
    this.hintText = hintText;
    this.sendButton = sendButton;
    this.combinedInput = combinedInput;
    this.extraPanel = extraPanel;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and its layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the root that bind expects; attaching is done by
    // hand below.
    View root = inflater.inflate(ResourceIds.LayoutIds.fragment_chat_input, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.left_actions;
      LinearLayout leftActions = ViewBindings.findChildViewById(rootView, id);
      if (leftActions == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.right_actions;
      LinearLayout rightActions = ViewBindings.findChildViewById(rootView, id);
      if (rightActions == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.emoji_button;
      AppCompatImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.send_button;
      AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.combined_input;
      // Held as a plain View because it is only passed on to LayoutCombinedInputBinding.bind and
      // is not stored itself.
      View combinedInput = ViewBindings.findChildViewById(rootView, id);
      if (combinedInput == null) {
        break missingId;
      }
      // Runs before extra_panel and counter_text are looked up, so anything it throws surfaces
      // ahead of a missing-id error for those two.
      LayoutCombinedInputBinding binding_combinedInput = LayoutCombinedInputBinding.bind(combinedInput);

      id = ResourceIds.ViewIds.extra_panel;
      LinearLayout extraPanel = ViewBindings.findChildViewById(rootView, id);
      if (extraPanel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout root is another type.
      return new FragmentChatInputBinding((LinearLayout) rootView, leftActions, rightActions,
          emojiButton, hintText, sendButton, binding_combinedInput, extraPanel, counterText);
    }
    // The break leaves id at the unresolved view, for example counter_text if only that view is
    // absent, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
