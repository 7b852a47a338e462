/*
 * Binds the layout AppResources.Layout2.activityUserUnregisterAccount to typed fields. Its
 * LinearLayout root holds an input field, a content container, a toolbar, three text views and a
 * button layout from the common module. inflate produces the tree and passes it to bind, which
 * resolves each child by id and throws a NullPointerException at the first missing one. The button
 * is exposed as a CommonBtnViewBinding rather than a view, so its inner views are reached through
 * that nested binding.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityUserUnregisterAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Built from the view at id buttonView; the field name and the id differ.
   */
  @NonNull
  public final CommonBtnViewBinding buttonBinding;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  public ActivityUserUnregisterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding buttonBinding, @NonNull EditText inputEditText,
      @NonNull LinearLayout contentLayout, @NonNull CommonToolBar toolBar,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.buttonBinding = buttonBinding;
    this.inputEditText = inputEditText;
    this.contentLayout = contentLayout;
    this.toolBar = toolBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply; the addView below then attaches it
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.activityUserUnregisterAccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserUnregisterAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is the first lookup, so a layout lacking it reports buttonView even if other
      // views are also missing.
      id = AppResources.Id.buttonView;
      View buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }
      // Wrapped right after its null check and before the remaining lookups run, so the nested
      // binding is created even if a later lookup then breaks out.
      CommonBtnViewBinding binding_buttonBinding = CommonBtnViewBinding.bind(buttonView);

      id = AppResources.Id.inputEditText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = AppResources.Id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = AppResources.Id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = AppResources.Id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast requires the inflated root to
      // be a LinearLayout.
      return new ActivityUserUnregisterAccountBinding((LinearLayout) rootView,
          binding_buttonBinding, inputEditText, contentLayout, toolBar, firstTextView,
          secondTextView, thirdTextView);
    }
    // id still holds the lookup that failed, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
