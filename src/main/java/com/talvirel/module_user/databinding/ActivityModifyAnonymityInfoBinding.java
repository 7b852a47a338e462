/*
 * Binds a layout with a LinearLayout root to typed fields for an image, two arrow icons, two row
 * containers, three value texts and an included title section. The title section is exposed as a
 * nested binding. inflate builds the view tree and calls bind, which resolves each id in order and
 * throws with the resource name of the first one missing. All fields are final and set once by the
 * constructor.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.RadiusImageView;

import app.res.AppResources;

public final class ActivityModifyAnonymityInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusImageView avatarImage;

  /**
   * These field names differ from their resource ids, which carry an anonymity_ prefix. bind pairs
   * anonymity_arrow_one with arrowIconOne, and so on.
   */
  @NonNull
  public final AppCompatImageView arrowIconOne;

  @NonNull
  public final AppCompatImageView arrowIconTwo;

  @NonNull
  public final RelativeLayout itemLayoutOne;

  @NonNull
  public final RelativeLayout itemLayoutTwo;

  /**
   * Three value texts but only two rows and two arrows. Whatever is done to one row has no
   * built-in counterpart for the third text.
   */
  @NonNull
  public final TextView valueTextOne;

  @NonNull
  public final TextView valueTextTwo;

  @NonNull
  public final TextView valueTextThree;

  /**
   * A nested binding built from the include's root view, not the View itself.
   */
  @NonNull
  public final UserEditTitleLayoutBinding titleLayout;

  /**
   * Stores what bind resolved. The three TextViews and the two RelativeLayouts sit next to each
   * other, so a swapped argument compiles and silently crosses fields.
   */
  public ActivityModifyAnonymityInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView avatarImage, @NonNull AppCompatImageView arrowIconOne,
      @NonNull AppCompatImageView arrowIconTwo, @NonNull RelativeLayout itemLayoutOne,
      @NonNull RelativeLayout itemLayoutTwo, @NonNull TextView valueTextOne,
      @NonNull TextView valueTextTwo, @NonNull TextView valueTextThree,
      @NonNull UserEditTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.arrowIconOne = arrowIconOne;
    this.arrowIconTwo = arrowIconTwo;
    this.itemLayoutOne = itemLayoutOne;
    this.itemLayoutTwo = itemLayoutTwo;
    this.valueTextOne = valueTextOne;
    this.valueTextTwo = valueTextTwo;
    this.valueTextThree = valueTextThree;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyAnonymityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyAnonymityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. parent must be non-null when
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(AppResources.Layout2.activity_modify_anonymity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids top to bottom and stops at the first null. For example, if anonymity_value_two
   * and title_layout are both absent, only anonymity_value_two is named in the exception.
   */
  @NonNull
  public static ActivityModifyAnonymityInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = AppResources.Id.avatar_image;
      RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Each id maps to the field of the same position: anonymity_arrow_one gives arrowIconOne,
      // and anonymity_item_one gives itemLayoutOne. Renaming an id here must match the layout
      // resource.
      id = AppResources.Id.anonymity_arrow_one;
      AppCompatImageView arrowIconOne = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconOne == null) {
        break missingId;
      }

      id = AppResources.Id.anonymity_arrow_two;
      AppCompatImageView arrowIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconTwo == null) {
        break missingId;
      }

      id = AppResources.Id.anonymity_item_one;
      RelativeLayout itemLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutOne == null) {
        break missingId;
      }

      id = AppResources.Id.anonymity_item_two;
      RelativeLayout itemLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutTwo == null) {
        break missingId;
      }

      id = AppResources.Id.anonymity_value_one;
      TextView valueTextOne = ViewBindings.findChildViewById(rootView, id);
      if (valueTextOne == null) {
        break missingId;
      }

      id = AppResources.Id.anonymity_value_two;
      TextView valueTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTextTwo == null) {
        break missingId;
      }

      id = AppResources.Id.anonymity_value_three;
      TextView valueTextThree = ViewBindings.findChildViewById(rootView, id);
      if (valueTextThree == null) {
        break missingId;
      }

      // title_layout is the last lookup, so its nested binding is created only after every direct
      // view has been found.
      id = AppResources.Id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      UserEditTitleLayoutBinding binding_titleLayout = UserEditTitleLayoutBinding.bind(titleLayout);

      // The cast runs only after all lookups succeed. A root of another class throws
      // ClassCastException rather than the missing-view exception.
      return new ActivityModifyAnonymityInfoBinding((LinearLayout) rootView, avatarImage,
          arrowIconOne, arrowIconTwo, itemLayoutOne, itemLayoutTwo, valueTextOne, valueTextTwo,
          valueTextThree, binding_titleLayout);
    }
    // id still holds the lookup that failed. getResourceName turns it into the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
