/*
 * Gives typed access to the app-feedback detail layout: a shared button view and a toolbar from
 * module_common, an input field, a list and a label. Both inflate methods build the view tree from
 * the layout resource and finish by calling bind. bind resolves each id in turn and wraps the
 * button view in CommonBtnViewBinding. It either returns a complete holder or throws, naming the
 * first id it could not find.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeEditText;
import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

/**
 app 反馈详情页面
 */

public final class ActivityAppFeedbackInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding of the shared button include, created right after its view is found and before the
   * remaining lookups run.
   */
  @NonNull
  public final CommonBtnViewBinding commonBtnView;

  @NonNull
  public final ShapeEditText shapeEditText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonToolBar toolBar;

  /**
   * Filled from the view with id textView6.
   */
  @NonNull
  public final TextView textView;

  public ActivityAppFeedbackInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding commonBtnView, @NonNull ShapeEditText shapeEditText,
      @NonNull RecyclerView recyclerView, @NonNull CommonToolBar toolBar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.commonBtnView = commonBtnView;
    this.shapeEditText = shapeEditText;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches the root when asked,
    // which then requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.activityAppFeedbackInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported. commonBtnView is checked first, so if it and
   * toolBar are both missing, the message names commonBtnView. Because the button binding is built
   * before the later lookups, it is still created when a later view turns out to be missing; it is
   * then dropped along with the rest.
   */
  @NonNull
  public static ActivityAppFeedbackInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResources.Id.commonBtnView;
      View commonBtnView = ViewBindings.findChildViewById(rootView, id);
      if (commonBtnView == null) {
        break missingId;
      }
      CommonBtnViewBinding binding_commonBtnView = CommonBtnViewBinding.bind(commonBtnView);

      id = AppResources.Id.shapeEditText;
      ShapeEditText shapeEditText = ViewBindings.findChildViewById(rootView, id);
      if (shapeEditText == null) {
        break missingId;
      }

      id = AppResources.Id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.textView6;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All five lookups succeeded here; the root must be a LinearLayout for the cast to pass.
      return new ActivityAppFeedbackInfoBinding((LinearLayout) rootView, binding_commonBtnView,
          shapeEditText, recyclerView, toolBar, textView);
    }
    // Turns the id left by the break into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
