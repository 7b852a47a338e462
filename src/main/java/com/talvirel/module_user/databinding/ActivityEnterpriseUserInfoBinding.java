/*
 * Wraps one inflated layout in an object that holds a typed reference to each of its named child
 * views, so callers use fields instead of looking views up by id. Both inflate overloads inflate
 * the layout resource and pass its root to bind. bind looks up every required id under that root
 * in a fixed order, then either builds the object or throws with the name of the first id it could
 * not find. getRoot returns the top LinearLayout. The object keeps no state beyond these final
 * references, which are set once in the constructor.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.textview.LineGravityTextView;

import app.res.AppResources;

public final class ActivityEnterpriseUserInfoBinding implements ViewBinding {
  /**
   * The inflated root itself, cast to LinearLayout by bind. It is not found by id, so it never
   * appears in the missing-id checks.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * Eight icons, each fetched by its own id from first_icon to eighth_icon. Nothing in this class
   * ties an icon to a particular row.
   */
  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final AppCompatImageView sixthIcon;

  @NonNull
  public final AppCompatImageView seventhIcon;

  @NonNull
  public final AppCompatImageView eighthIcon;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Seven row containers. divider1 is declared and looked up between the fifth and the sixth row,
   * and divider2 after the seventh.
   */
  @NonNull
  public final RelativeLayout itemLayoutOne;

  @NonNull
  public final RelativeLayout itemLayoutTwo;

  @NonNull
  public final RelativeLayout itemLayoutThree;

  @NonNull
  public final RelativeLayout itemLayoutFour;

  @NonNull
  public final RelativeLayout itemLayoutFive;

  @NonNull
  public final View divider1;

  @NonNull
  public final RelativeLayout itemLayoutSix;

  @NonNull
  public final RelativeLayout itemLayoutSeven;

  @NonNull
  public final View divider2;

  @NonNull
  public final RadiusImageView coverImage;

  @NonNull
  public final CommonToolBar toolBar;

  /**
   * Plain TextViews in the same order that the constructor and bind use. Adding a view means
   * editing the field list, the constructor parameters, the assignments and bind together.
   */
  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView industryText;

  @NonNull
  public final TextView scaleText;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView mailboxText;

  @NonNull
  public final TextView remarkText;

  /**
   * If the view with this id is not a LineGravityTextView, the implicit cast in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LineGravityTextView descriptionText;

  /**
   * Only stores the views that bind has already resolved. Many adjacent parameters share a type,
   * so arguments passed in the wrong order still compile and quietly swap fields. The parameter
   * order must match the argument list in bind's return.
   */
  public ActivityEnterpriseUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView avatarImage, @NonNull FrameLayout containerLayout,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatImageView thirdIcon, @NonNull AppCompatImageView fourthIcon,
      @NonNull AppCompatImageView fifthIcon, @NonNull AppCompatImageView sixthIcon,
      @NonNull AppCompatImageView seventhIcon, @NonNull AppCompatImageView eighthIcon,
      @NonNull LinearLayout infoLayout, @NonNull RelativeLayout itemLayoutOne,
      @NonNull RelativeLayout itemLayoutTwo, @NonNull RelativeLayout itemLayoutThree,
      @NonNull RelativeLayout itemLayoutFour, @NonNull RelativeLayout itemLayoutFive,
      @NonNull View divider1, @NonNull RelativeLayout itemLayoutSix,
      @NonNull RelativeLayout itemLayoutSeven, @NonNull View divider2,
      @NonNull RadiusImageView coverImage, @NonNull CommonToolBar toolBar,
      @NonNull TextView nicknameText, @NonNull TextView phoneText, @NonNull TextView emailText,
      @NonNull TextView addressText, @NonNull TextView companyText, @NonNull TextView industryText,
      @NonNull TextView scaleText, @NonNull TextView regionText, @NonNull TextView contactText,
      @NonNull TextView mailboxText, @NonNull TextView remarkText,
      @NonNull LineGravityTextView descriptionText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.containerLayout = containerLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.seventhIcon = seventhIcon;
    this.eighthIcon = eighthIcon;
    this.infoLayout = infoLayout;
    this.itemLayoutOne = itemLayoutOne;
    this.itemLayoutTwo = itemLayoutTwo;
    this.itemLayoutThree = itemLayoutThree;
    this.itemLayoutFour = itemLayoutFour;
    this.itemLayoutFive = itemLayoutFive;
    this.divider1 = divider1;
    this.itemLayoutSix = itemLayoutSix;
    this.itemLayoutSeven = itemLayoutSeven;
    this.divider2 = divider2;
    this.coverImage = coverImage;
    this.toolBar = toolBar;
    this.nicknameText = nicknameText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.addressText = addressText;
    this.companyText = companyText;
    this.industryText = industryText;
    this.scaleText = scaleText;
    this.regionText = regionText;
    this.contactText = contactText;
    this.mailboxText = mailboxText;
    this.remarkText = remarkText;
    this.descriptionText = descriptionText;
  }

  /**
   * Returns LinearLayout rather than View, a covariant override that Java allows for the
   * ViewBinding method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root gets no LayoutParams from a container and is not
   * attached anywhere. The caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityEnterpriseUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent has two uses: it supplies LayoutParams during inflation, and the root is added to it
   * when attachToParent is true. Passing true with a null parent fails at addView with
   * NullPointerException.
   */
  @NonNull
  public static ActivityEnterpriseUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(AppResources.Layout2.activity_enterprise_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view is reported when the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Checks ids in the order below and stops at the first null. For example, if both first_icon and
   * tool_bar are absent, the lookup ends at first_icon and the exception carries the resource name
   * of first_icon only.
   */
  @NonNull
  public static ActivityEnterpriseUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // A break skips the return and lands at the throw. The block can only be left by return or
    // break, so reaching the throw always means id holds the failed lookup.
    missingId: {
      id = AppResources.Id.avatar_image;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view matches.
      RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AppResources.Id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = AppResources.Id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = AppResources.Id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = AppResources.Id.third_icon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = AppResources.Id.fourth_icon;
      AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.fifth_icon;
      AppCompatImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.sixth_icon;
      AppCompatImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.seventh_icon;
      AppCompatImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
      if (seventhIcon == null) {
        break missingId;
      }

      id = AppResources.Id.eighth_icon;
      AppCompatImageView eighthIcon = ViewBindings.findChildViewById(rootView, id);
      if (eighthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = AppResources.Id.item_layout_one;
      RelativeLayout itemLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutOne == null) {
        break missingId;
      }

      id = AppResources.Id.item_layout_two;
      RelativeLayout itemLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutTwo == null) {
        break missingId;
      }

      id = AppResources.Id.item_layout_three;
      RelativeLayout itemLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutThree == null) {
        break missingId;
      }

      id = AppResources.Id.item_layout_four;
      RelativeLayout itemLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutFour == null) {
        break missingId;
      }

      id = AppResources.Id.item_layout_five;
      RelativeLayout itemLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutFive == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this id is accepted.
      id = AppResources.Id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = AppResources.Id.item_layout_six;
      RelativeLayout itemLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutSix == null) {
        break missingId;
      }

      id = AppResources.Id.item_layout_seven;
      RelativeLayout itemLayoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutSeven == null) {
        break missingId;
      }

      id = AppResources.Id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = AppResources.Id.cover_image;
      RadiusImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = AppResources.Id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.Id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = AppResources.Id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = AppResources.Id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = AppResources.Id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = AppResources.Id.company_text;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = AppResources.Id.industry_text;
      TextView industryText = ViewBindings.findChildViewById(rootView, id);
      if (industryText == null) {
        break missingId;
      }

      id = AppResources.Id.scale_text;
      TextView scaleText = ViewBindings.findChildViewById(rootView, id);
      if (scaleText == null) {
        break missingId;
      }

      id = AppResources.Id.region_text;
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      id = AppResources.Id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = AppResources.Id.mailbox_text;
      TextView mailboxText = ViewBindings.findChildViewById(rootView, id);
      if (mailboxText == null) {
        break missingId;
      }

      id = AppResources.Id.remark_text;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = AppResources.Id.description_text;
      LineGravityTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another class throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityEnterpriseUserInfoBinding((LinearLayout) rootView, avatarImage,
          containerLayout, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon,
          seventhIcon, eighthIcon, infoLayout, itemLayoutOne, itemLayoutTwo, itemLayoutThree,
          itemLayoutFour, itemLayoutFive, divider1, itemLayoutSix, itemLayoutSeven, divider2,
          coverImage, toolBar, nicknameText, phoneText, emailText, addressText, companyText,
          industryText, scaleText, regionText, contactText, mailboxText, remarkText,
          descriptionText);
    }
    // Turns the numeric id into its full resource name for the message. This local variable shares
    // its name with the block label without clashing, because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so neither bind nor inflate declares a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
