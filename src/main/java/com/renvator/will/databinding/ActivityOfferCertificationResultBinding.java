/*
 * Wraps the activity_offer_certification_result layout so callers reach its six required child
 * views through typed final fields instead of repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind looks each id up in a fixed order and builds the binding
 * once every view is found; otherwise it throws, naming the first absent id. The root is kept as a
 * LinearLayout, so the layout's top element must be one.
 */
package com.renvator.will.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.resources3.R;

public final class ActivityOfferCertificationResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final CommonBtnViewBinding buttonBinding;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView footerText;

  public ActivityOfferCertificationResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView primaryText, @NonNull CommonBtnViewBinding buttonBinding,
      @NonNull ImageView imageView, @NonNull CommonToolBar toolBar,
      @NonNull TextView secondaryText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.buttonBinding = buttonBinding;
    this.imageView = imageView;
    this.toolBar = toolBar;
    this.secondaryText = secondaryText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferCertificationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, and the root's layout_ attributes get no container
    // to become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferCertificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the inflated root itself rather than
    // the parent. The parent, when given, only supplies layout params. Attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_offer_certification_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferCertificationResultBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before searching, so after a break id still holds the lookup that
      // failed. For example, if only certification_image is absent, the first two lookups succeed
      // and the message names certification_image.
      id = R.id.certification_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.certification_button;
      View buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }
      CommonBtnViewBinding buttonBinding = CommonBtnViewBinding.bind(buttonView);

      id = R.id.certification_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.certification_tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.certification_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.certification_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // every child was found.
      return new ActivityOfferCertificationResultBinding((LinearLayout) rootView, primaryText,
          buttonBinding, imageView, toolBar, secondaryText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
