/*
 * Binds the school-list layout: a shape text view, a nested binding around the common
 * recycler-view include, a toolbar and a text view. inflate builds the tree detached and hands it
 * to bind. bind resolves the four children in order and returns an instance only when all of them
 * exist; otherwise it throws, naming the first absent id.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.databinding.BaseCommonRecyclerviewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityModifySchoolListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView shapeText;

  /**
   * A nested binding type from the common module, created in bind from the view found under
   * common_recyclerview. That layout's own views are reached through it.
   */
  @NonNull
  public final BaseCommonRecyclerviewBinding commonRecyclerview;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView textView;

  public ActivityModifySchoolListBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView shapeText, @NonNull BaseCommonRecyclerviewBinding commonRecyclerview,
      @NonNull CommonToolBar toolBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.shapeText = shapeText;
    this.commonRecyclerview = commonRecyclerview;
    this.toolBar = toolBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifySchoolListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifySchoolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens manually so that bind
    // always receives the inflated root itself.
    View root = inflater.inflate(AppResources.Layout.activity_modify_school_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifySchoolListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // The nested bind runs as soon as the include is found, before the toolbar and text view are
    // checked. An exception from it can therefore precede a report about either of those views.
    missingId: {
      id = AppResources.Id.school_list_shape_text;
      ShapeTextView shapeText = ViewBindings.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      id = AppResources.Id.common_recyclerview;
      View commonRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (commonRecyclerview == null) {
        break missingId;
      }
      BaseCommonRecyclerviewBinding binding_commonRecyclerview = BaseCommonRecyclerviewBinding.bind(commonRecyclerview);

      id = AppResources.Id.school_list_tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.school_list_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with a ClassCastException only after all four lookups
      // succeed.
      return new ActivityModifySchoolListBinding((LinearLayout) rootView, shapeText,
          binding_commonRecyclerview, toolBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
