/*
 * Holds typed references to each view of the real-name authentication screen, so callers can reach
 * them without repeated lookups. A caller either calls inflate, which builds the tree from
 * AppResources.Layout.activity_real_name_authentication and passes it to bind, or calls bind
 * directly on a tree it already has. bind looks up each required child by ID in a fixed order and
 * wraps the included button layout in its own CommonBtnViewBinding. It builds the object only once
 * every lookup has succeeded; otherwise it throws, naming the first ID it could not find.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

/**
 * Instances only hold references: every field is final and set once by the constructor, and none
 * is null when the object comes from bind.
 */
public final class ActivityRealNameAuthenticationBinding implements ViewBinding {
  /**
   * The top-level view of the layout, the same object passed to bind; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementCheckBox;

  /**
   * Not a view but the binding of the included button layout; its root is the child found under
   * AppResources.Id.commonButton, and its own fields reach the views inside that include.
   */
  @NonNull
  public final CommonBtnViewBinding commonButton;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText idNumberEditText;

  @NonNull
  public final FrameLayout frontImageContainer;

  @NonNull
  public final FrameLayout backImageContainer;

  @NonNull
  public final FrameLayout faceImageContainer;

  @NonNull
  public final FrameLayout uploadContainer;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final ShapeLinearLayout submitLayout;

  @NonNull
  public final RelativeLayout nameRow;

  @NonNull
  public final RelativeLayout idRow;

  @NonNull
  public final RelativeLayout phoneRow;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final ShapeTextView cancelButton;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final View divider;

  /**
   * Stores already-resolved views exactly as given and checks nothing, so the non-null guarantee
   * comes only from bind, which calls this after all lookups succeed.
   */
  public ActivityRealNameAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreementCheckBox, @NonNull CommonBtnViewBinding commonButton,
      @NonNull EditText nameEditText, @NonNull EditText idNumberEditText,
      @NonNull FrameLayout frontImageContainer, @NonNull FrameLayout backImageContainer,
      @NonNull FrameLayout faceImageContainer, @NonNull FrameLayout uploadContainer,
      @NonNull AppCompatImageView backIcon, @NonNull ImageView frontImage,
      @NonNull ImageView backImage, @NonNull ImageView faceImage, @NonNull ImageView arrowImage,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout optionLayout,
      @NonNull ShapeLinearLayout submitLayout, @NonNull RelativeLayout nameRow,
      @NonNull RelativeLayout idRow, @NonNull RelativeLayout phoneRow,
      @NonNull CommonToolBar toolBar, @NonNull TextView titleText, @NonNull TextView nameLabel,
      @NonNull TextView idLabel, @NonNull TextView phoneLabel, @NonNull TextView phoneText,
      @NonNull TextView statusText, @NonNull TextView hintText, @NonNull ShapeTextView submitButton,
      @NonNull ShapeTextView cancelButton, @NonNull AppCompatTextView tipText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.commonButton = commonButton;
    this.nameEditText = nameEditText;
    this.idNumberEditText = idNumberEditText;
    this.frontImageContainer = frontImageContainer;
    this.backImageContainer = backImageContainer;
    this.faceImageContainer = faceImageContainer;
    this.uploadContainer = uploadContainer;
    this.backIcon = backIcon;
    this.frontImage = frontImage;
    this.backImage = backImage;
    this.faceImage = faceImage;
    this.arrowImage = arrowImage;
    this.infoLayout = infoLayout;
    this.optionLayout = optionLayout;
    this.submitLayout = submitLayout;
    this.nameRow = nameRow;
    this.idRow = idRow;
    this.phoneRow = phoneRow;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.nameLabel = nameLabel;
    this.idLabel = idLabel;
    this.phoneLabel = phoneLabel;
    this.phoneText = phoneText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.tipText = tipText;
    this.divider = divider;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree: with no parent, the root's layout_ attributes are not turned into
   * layout parameters until the view is added to a container.
   */
  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies the root's layout parameters and
    // the inflated root itself comes back; the addView below does the attaching.
    View root = inflater.inflate(AppResources.Layout.activity_real_name_authentication, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the final cast needs a ConstraintLayout, and the descendants must carry
   * every required ID.
   */
  @NonNull
  public static ActivityRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so when a lookup fails and the block is left, id
    // still holds the ID that was not found.
    int id;
    // The labeled block is the single failure exit: any break jumps past the return to the error
    // path, and the only way out without a break is that return.
    missingId: {
      // Lookups run in field order, so only the first missing view is reported; if both
      // nameEditText and tipText are absent, the error names nameEditText.
      id = AppResources.Id.agreementCheckBox;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants but
      // not rootView itself, and returns the first match or null.
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = AppResources.Id.commonButton;
      View commonButton = ViewBindings.findChildViewById(rootView, id);
      if (commonButton == null) {
        break missingId;
      }
      // Replaces the raw include view with a binding for it; the commonButton field stores this
      // wrapper, not the view.
      CommonBtnViewBinding binding_commonButton = CommonBtnViewBinding.bind(commonButton);

      id = AppResources.Id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = AppResources.Id.idNumberEditText;
      EditText idNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (idNumberEditText == null) {
        break missingId;
      }

      id = AppResources.Id.frontImageContainer;
      FrameLayout frontImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (frontImageContainer == null) {
        break missingId;
      }

      id = AppResources.Id.backImageContainer;
      FrameLayout backImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (backImageContainer == null) {
        break missingId;
      }

      id = AppResources.Id.faceImageContainer;
      FrameLayout faceImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (faceImageContainer == null) {
        break missingId;
      }

      id = AppResources.Id.uploadContainer;
      FrameLayout uploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadContainer == null) {
        break missingId;
      }

      id = AppResources.Id.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = AppResources.Id.frontImage;
      ImageView frontImage = ViewBindings.findChildViewById(rootView, id);
      if (frontImage == null) {
        break missingId;
      }

      id = AppResources.Id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = AppResources.Id.faceImage;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = AppResources.Id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = AppResources.Id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = AppResources.Id.optionLayout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = AppResources.Id.submitLayout;
      ShapeLinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = AppResources.Id.nameRow;
      RelativeLayout nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = AppResources.Id.idRow;
      RelativeLayout idRow = ViewBindings.findChildViewById(rootView, id);
      if (idRow == null) {
        break missingId;
      }

      id = AppResources.Id.phoneRow;
      RelativeLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = AppResources.Id.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = AppResources.Id.idLabel;
      TextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = AppResources.Id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = AppResources.Id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = AppResources.Id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = AppResources.Id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = AppResources.Id.submitButton;
      ShapeTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = AppResources.Id.cancelButton;
      ShapeTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.Id.tipText;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = AppResources.Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view. A root that is not a ConstraintLayout
      // fails at this cast with ClassCastException rather than with the missing-ID error.
      return new ActivityRealNameAuthenticationBinding((ConstraintLayout) rootView,
          agreementCheckBox, binding_commonButton, nameEditText, idNumberEditText,
          frontImageContainer, backImageContainer, faceImageContainer, uploadContainer, backIcon,
          frontImage, backImage, faceImage, arrowImage, infoLayout, optionLayout, submitLayout,
          nameRow, idRow, phoneRow, toolBar, titleText, nameLabel, idLabel, phoneLabel, phoneText,
          statusText, hintText, submitButton, cancelButton, tipText, divider);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing
    // nameEditText gives a message ending in id/nameEditText.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and also propagates unchanged out of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
