/*
 * Binds item_fulfilling_task_content: a RelativeLayout root with a DiffusionContainer and three
 * text views, all required. Callers either inflate the layout here or pass an already inflated
 * view to bind. In both cases bind searches for the four ids in field order and fails on the first
 * one not present, so a returned binding never holds a null view.
 */
package com.renvator.will.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.will.ui.widget.DiffusionContainer;

import app.resources3.R;

public final class ItemFulfillingTaskContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DiffusionContainer container;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  public ItemFulfillingTaskContentBinding(@NonNull RelativeLayout rootView,
      @NonNull DiffusionContainer container, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFulfillingTaskContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root's XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFulfillingTaskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fulfilling_task_content, parent, false);
    // The root is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFulfillingTaskContentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the message. If both task_first_text and task_third_text are missing,
      // the exception names task_first_text, because the block is left at the first failure.
      id = R.id.task_diffusion_container;
      DiffusionContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.task_first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.task_second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.task_third_text;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new ItemFulfillingTaskContentBinding((RelativeLayout) rootView, container, firstText,
          secondText, thirdText);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
