/*
 * Binds the offer-certification activity layout, exposing its RelativeLayout root and eleven typed
 * children, one of which is a nested CommonBtnViewBinding built from an included view. The static
 * inflate overloads create the tree from the layout resource and pass its root to bind. bind looks
 * up each child by id in a fixed sequence and binds the include right after locating it. It calls
 * the constructor only after every lookup succeeds; a missing child aborts with a
 * NullPointerException carrying that child's resource name.
 */
package com.renvator.will.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.resources3.Resources2;

public final class ActivityOfferCertificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Holds the nested binding for the included button view, so its inner views are reached through
   * this field rather than directly.
   */
  @NonNull
  public final CommonBtnViewBinding buttonBinding;

  @NonNull
  public final ShapeFrameLayout headerLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final ShapeLinearLayout panelLayout;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final FontWeightTextView nameText;

  @NonNull
  public final ShapeTextView submitButton;

  public ActivityOfferCertificationBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull CommonBtnViewBinding buttonBinding,
      @NonNull ShapeFrameLayout headerLayout, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatImageView iconImage, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout formLayout, @NonNull ShapeLinearLayout panelLayout,
      @NonNull CommonToolBar toolBar, @NonNull FontWeightTextView nameText,
      @NonNull ShapeTextView submitButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.buttonBinding = buttonBinding;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.contentFrame = contentFrame;
    this.formLayout = formLayout;
    this.panelLayout = panelLayout;
    this.toolBar = toolBar;
    this.nameText = nameText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form for callers without a parent: it passes null and false, so the result is
    // detached and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed even though attaching is off, which lets the inflater use it to build
    // layout parameters for the root.
    View root = inflater.inflate(Resources2.Layout2.activityOfferCertification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferCertificationBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      id = Resources2.Id.idCardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The button include is fetched as a plain View because its inner structure belongs to the
      // included layout. CommonBtnViewBinding.bind then wraps it, and any exception it throws
      // escapes before the header lookup runs.
      id = Resources2.Id.idButton;
      View buttonBinding = ViewBindings.findChildViewById(rootView, id);
      if (buttonBinding == null) {
        break missingId;
      }
      CommonBtnViewBinding binding_buttonBinding = CommonBtnViewBinding.bind(buttonBinding);

      id = Resources2.Id.idHeaderLayout;
      ShapeFrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Resources2.Id.idAvatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Resources2.Id.idIconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = Resources2.Id.idContentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = Resources2.Id.idFormLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = Resources2.Id.idPanelLayout;
      ShapeLinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = Resources2.Id.idToolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = Resources2.Id.idNameText;
      FontWeightTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Resources2.Id.idSubmitButton;
      ShapeTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. The eleven children are passed in the
      // constructor's parameter order, which matches the lookup order above.
      return new ActivityOfferCertificationBinding((RelativeLayout) rootView, cardView,
          binding_buttonBinding, headerLayout, avatarImage, iconImage, contentFrame, formLayout,
          panelLayout, toolBar, nameText, submitButton);
    }
    // Example: if only nameText is absent, the nine lookups before it plus the nested bind
    // succeed, id equals Resources2.Id.idNameText, and the message is the prefix followed by that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
