/*
 * Collects the views of the education experience authentication layout into one holder whose
 * fields never change: a header text, the tool bar, image views, five row layouts, a material
 * list, labels, a text input, start and end time texts, and the included button bar. bind resolves
 * each view by id in a fixed sequence and stops at the first absent one with a
 * NullPointerException that names it; the inflate overloads only produce the root and delegate to
 * bind. Several fields are filled from ids whose names differ from the field names, and one field
 * is the root itself, so bind, not the field name, shows which id is used.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityEducationExperienceAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the included button bar's binding, created in bind from the view found under
   * AppResources.Id.commonBtn.
   */
  @NonNull
  public final CommonBtnViewBinding commonBtnBar;

  @NonNull
  public final AppCompatImageView backImage;

  /**
   * Filled from the view with id AppResources.Id.rightImage.
   */
  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final AppCompatImageView addImage;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ShapeLinearLayout formCard;

  /**
   * The same object as rootView. bind casts the root instead of searching for it, because
   * findChildViewById looks only among the root's descendants.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final RelativeLayout firstRowLayout;

  /**
   * Filled from the view with id AppResources.Id.contentLayout.
   */
  @NonNull
  public final RelativeLayout secondRowLayout;

  @NonNull
  public final RelativeLayout thirdRowLayout;

  @NonNull
  public final RelativeLayout fourthRowLayout;

  @NonNull
  public final RelativeLayout fifthRowLayout;

  @NonNull
  public final ShapeRecyclerView materialList;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final CommonToolBar toolBar;

  /**
   * Filled from the view with id AppResources.Id.titleText.
   */
  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeText;

  /**
   * Only assigns the views, so callers passing views directly get none of bind's id checks. In
   * holders built by bind, bodyLayout and rootView are the same view.
   */
  public ActivityEducationExperienceAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonBtnViewBinding commonBtnBar, @NonNull AppCompatImageView backImage,
      @NonNull ImageView cameraImage, @NonNull AppCompatImageView addImage,
      @NonNull AppCompatImageView deleteImage, @NonNull LinearLayout listContainer,
      @NonNull ShapeLinearLayout formCard, @NonNull ConstraintLayout bodyLayout,
      @NonNull RelativeLayout firstRowLayout, @NonNull RelativeLayout secondRowLayout,
      @NonNull RelativeLayout thirdRowLayout, @NonNull RelativeLayout fourthRowLayout,
      @NonNull RelativeLayout fifthRowLayout, @NonNull ShapeRecyclerView materialList,
      @NonNull TextView headerText, @NonNull CommonToolBar toolBar, @NonNull TextView nameLabel,
      @NonNull TextView dateLabel, @NonNull TextView statusLabel, @NonNull EditText inputField,
      @NonNull TextView startTimeText, @NonNull TextView endTimeText) {
    this.rootView = rootView;
    this.commonBtnBar = commonBtnBar;
    this.backImage = backImage;
    this.cameraImage = cameraImage;
    this.addImage = addImage;
    this.deleteImage = deleteImage;
    this.listContainer = listContainer;
    this.formCard = formCard;
    this.bodyLayout = bodyLayout;
    this.firstRowLayout = firstRowLayout;
    this.secondRowLayout = secondRowLayout;
    this.thirdRowLayout = thirdRowLayout;
    this.fourthRowLayout = fourthRowLayout;
    this.fifthRowLayout = fifthRowLayout;
    this.materialList = materialList;
    this.headerText = headerText;
    this.toolBar = toolBar;
    this.nameLabel = nameLabel;
    this.dateLabel = dateLabel;
    this.statusLabel = statusLabel;
    this.inputField = inputField;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEducationExperienceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEducationExperienceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply layout params without adding the
    // view. The explicit addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.activityEducationExperienceAuth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEducationExperienceAuthBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a failure can report which view is missing.
    int id;
    // Lookups run in the order of the constructor's parameters, and a break from any of them
    // leaves id at the first one that failed. Once one view is missing, the later views are never
    // searched.
    missingId: {
      id = AppResources.Id.commonBtn;
      View commonBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (commonBtnBar == null) {
        break missingId;
      }
      // Wrapped as soon as it is found; the raw view is not kept.
      CommonBtnViewBinding binding_commonBtnBar = CommonBtnViewBinding.bind(commonBtnBar);

      id = AppResources.Id.backImage;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = AppResources.Id.rightImage;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = AppResources.Id.addImage;
      AppCompatImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = AppResources.Id.deleteImage;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = AppResources.Id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = AppResources.Id.formCard;
      ShapeLinearLayout formCard = ViewBindings.findChildViewById(rootView, id);
      if (formCard == null) {
        break missingId;
      }

      // No check is needed here, because rootView is the view whose children are being searched.
      // The cast throws ClassCastException if it is not a ConstraintLayout, before any later
      // lookup runs.
      ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

      id = AppResources.Id.firstRowLayout;
      RelativeLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRowLayout == null) {
        break missingId;
      }

      // The second row is looked up under contentLayout, so a failure here reports that name, not
      // a second-row name.
      id = AppResources.Id.contentLayout;
      RelativeLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLayout == null) {
        break missingId;
      }

      id = AppResources.Id.thirdRowLayout;
      RelativeLayout thirdRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowLayout == null) {
        break missingId;
      }

      id = AppResources.Id.fourthRowLayout;
      RelativeLayout fourthRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowLayout == null) {
        break missingId;
      }

      id = AppResources.Id.fifthRowLayout;
      RelativeLayout fifthRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthRowLayout == null) {
        break missingId;
      }

      id = AppResources.Id.materialList;
      ShapeRecyclerView materialList = ViewBindings.findChildViewById(rootView, id);
      if (materialList == null) {
        break missingId;
      }

      id = AppResources.Id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = AppResources.Id.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The name label comes from AppResources.Id.titleText, so that is the id reported if it is
      // absent.
      id = AppResources.Id.titleText;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = AppResources.Id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = AppResources.Id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = AppResources.Id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = AppResources.Id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = AppResources.Id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. rootView is passed twice, once as the
      // root and once through bodyLayout.
      return new ActivityEducationExperienceAuthBinding((ConstraintLayout) rootView,
          binding_commonBtnBar, backImage, cameraImage, addImage, deleteImage, listContainer,
          formCard, bodyLayout, firstRowLayout, secondRowLayout, thirdRowLayout, fourthRowLayout,
          fifthRowLayout, materialList, headerText, toolBar, nameLabel, dateLabel, statusLabel,
          inputField, startTimeText, endTimeText);
    }
    // id is left at the failed lookup, for example AppResources.Id.statusLabel when that label is
    // absent. The exception message then ends with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
