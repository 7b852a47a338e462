/*
 * Maps the activityAppeaChanging layout onto typed fields: a shared button binding, a text field,
 * an image, a toolbar and a label. inflate creates the views and passes the root to bind. bind
 * resolves the views by id and wraps the button view in CommonBtnViewBinding before checking the
 * rest. If any id is absent, bind throws with that id's name instead of returning.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

/**
 * Two fields come from ids with other names: imageView is looked up under imageView2, and textView
 * under textView7.
 */
public final class ActivityAppeaChangingBindingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding of the included button view found under commonBtnViewL, not a plain view.
   */
  @NonNull
  public final CommonBtnViewBinding commonBtnViewL;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView textView;

  public ActivityAppeaChangingBindingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding commonBtnViewL, @NonNull EditText editText2,
      @NonNull ImageView imageView, @NonNull CommonToolBar toolBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.commonBtnViewL = commonBtnViewL;
    this.editText2 = editText2;
    this.imageView = imageView;
    this.toolBar = toolBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppeaChangingBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppeaChangingBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.activityAppeaChanging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * commonBtnViewL is checked and wrapped first. Example: if it exists but editText2 does not, the
   * button binding is built, the break at editText2 then discards it, and the message names
   * editText2.
   */
  @NonNull
  public static ActivityAppeaChangingBindingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResources.Id.commonBtnViewL;
      View commonBtnViewL = ViewBindings.findChildViewById(rootView, id);
      if (commonBtnViewL == null) {
        break missingId;
      }
      CommonBtnViewBinding binding_commonBtnViewL = CommonBtnViewBinding.bind(commonBtnViewL);

      id = AppResources.Id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = AppResources.Id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.Id.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.textView7;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityAppeaChangingBindingBinding((LinearLayout) rootView,
          binding_commonBtnViewL, editText2, imageView, toolBar, textView);
    }
    // Turns the id left by the break into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
