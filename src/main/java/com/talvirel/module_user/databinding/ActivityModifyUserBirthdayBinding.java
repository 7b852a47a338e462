/*
 * Holds references to the birthday-editing layout's views: three images, two plain and two shape
 * relative layouts, a switch, two text views, and a nested binding for the shared edit-title
 * header. The inflate overloads create the tree with attachToRoot false, attach it manually when
 * asked, and pass the root to bind. bind checks eleven ids in a fixed order and builds the
 * instance only when all of them resolve, so each public field is non-null on a returned binding.
 * A missing view ends the lookups and raises a NullPointerException carrying that view's resource
 * name.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;

import app.res.AppResources;

public final class ActivityModifyUserBirthdayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RelativeLayout firstLayout;

  /**
   * The two shape layouts share a type but have distinct ids, so bind finds each one separately
   * and swapping them in the constructor would not be caught by the compiler.
   */
  @NonNull
  public final ShapeRelativeLayout firstShapeLayout;

  @NonNull
  public final ShapeRelativeLayout secondShapeLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * A nested binding built from the view under edit_title_layout; the header's child views are
   * accessed through it.
   */
  @NonNull
  public final UserEditTitleLayoutBinding editTitleLayout;

  /**
   * The argument order in bind's return statement must follow this parameter list. Several
   * parameters share types such as ImageView and RelativeLayout, so a mismatch would still
   * compile.
   */
  public ActivityModifyUserBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull RelativeLayout firstLayout,
      @NonNull ShapeRelativeLayout firstShapeLayout, @NonNull ShapeRelativeLayout secondShapeLayout,
      @NonNull RelativeLayout secondLayout, @NonNull SwitchCompat switchView,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull UserEditTitleLayoutBinding editTitleLayout) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLayout = firstLayout;
    this.firstShapeLayout = firstShapeLayout;
    this.secondShapeLayout = secondShapeLayout;
    this.secondLayout = secondLayout;
    this.switchView = switchView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.editTitleLayout = editTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyUserBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be created; attachToRoot stays false.
    View root = inflater.inflate(AppResources.Layout.activity_modify_user_birthday, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserBirthdayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // Example: if birthday_first_image is missing, the first lookup breaks immediately, none of
    // the other ten ids are tried, and the exception names birthday_first_image.
    missingId: {
      id = AppResources.Id.birthday_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = AppResources.Id.birthday_second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = AppResources.Id.birthday_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = AppResources.Id.birthday_first_layout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = AppResources.Id.birthday_first_shape_layout;
      ShapeRelativeLayout firstShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstShapeLayout == null) {
        break missingId;
      }

      id = AppResources.Id.birthday_second_shape_layout;
      ShapeRelativeLayout secondShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondShapeLayout == null) {
        break missingId;
      }

      id = AppResources.Id.birthday_second_layout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = AppResources.Id.birthday_switch;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = AppResources.Id.birthday_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.Id.birthday_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.Id.edit_title_layout;
      View editTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTitleLayout == null) {
        break missingId;
      }
      // The nested bind is the last step, so any exception it throws can arise only after all ten
      // direct views have been found.
      UserEditTitleLayoutBinding binding_editTitleLayout = UserEditTitleLayoutBinding.bind(editTitleLayout);

      // The root is cast to LinearLayout only here, after every lookup has passed; a root of
      // another type fails with a ClassCastException.
      return new ActivityModifyUserBirthdayBinding((LinearLayout) rootView, firstImage, secondImage,
          thirdImage, firstLayout, firstShapeLayout, secondShapeLayout, secondLayout, switchView,
          firstText, secondText, binding_editTitleLayout);
    }
    // Reached only through a break; the id left by the failed step is resolved to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
