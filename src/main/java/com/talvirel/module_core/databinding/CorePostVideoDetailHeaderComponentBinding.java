/*
 * Binds the core_post_video_detail_header_component layout, rooted at a LinearLayout, to 15 child
 * views. These include a CardView, a vote component, an activity tip component, images, a shape
 * layout and several text views. inflate creates the tree and delegates to bind, which checks each
 * ID in turn and builds the binding only when all of them resolve. Several fields take their view
 * from an ID whose name differs from the field's name, so the ID used in bind, not the field name,
 * decides which view a field holds.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.talvirel.module_core.post.component.CoreWillActivityTipComponent;
import com.talvirel.module_core.vote.component.CorePostItemVoteComponent;
import com.renvator.module_common.widget.expandable.ExpandableTextView;
import com.renvator.module_common.widget.textview.FontWeightTextView;
import com.renvator.module_common.widget.textview.UserBadgeTextView;

import app.resources4.R;

public final class CorePostVideoDetailHeaderComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CorePostItemVoteComponent voteComponent;

  /**
   * An app component class placed in the layout as a view. bind requires it under
   * activity_tip_component just like the plain widgets.
   */
  @NonNull
  public final CoreWillActivityTipComponent activityTipComponent;

  /**
   * Filled from header_image in bind. The next field, coverImage, is filled from avatar_image.
   */
  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ShapeRelativeLayout shapeLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Found by the ID expandable_text, the same ID the bottom binding uses for its own
   * expandableText.
   */
  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final AppCompatTextView statText;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * Filled from the ID emphasis_text, not bold_text. The bottom binding, by contrast, keeps
   * separate boldText and emphasisText fields.
   */
  @NonNull
  public final FontWeightTextView boldText;

  @NonNull
  public final ShapeTextView shapeText;

  @NonNull
  public final UserBadgeTextView userBadgeText;

  /**
   * Assigns the fields in parameter order without any checks. Non-null values are assured only on
   * the bind path, which stops at the first missing view.
   */
  public CorePostVideoDetailHeaderComponentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull CorePostItemVoteComponent voteComponent,
      @NonNull CoreWillActivityTipComponent activityTipComponent,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView coverImage,
      @NonNull AppCompatImageView iconImage, @NonNull ShapeRelativeLayout shapeLayout,
      @NonNull AppCompatTextView titleText, @NonNull ExpandableTextView descriptionText,
      @NonNull AppCompatTextView statText, @NonNull AppCompatTextView dateText,
      @NonNull FontWeightTextView boldText, @NonNull ShapeTextView shapeText,
      @NonNull UserBadgeTextView userBadgeText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.voteComponent = voteComponent;
    this.activityTipComponent = activityTipComponent;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.shapeLayout = shapeLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.statText = statText;
    this.dateText = dateText;
    this.boldText = boldText;
    this.shapeText = shapeText;
    this.userBadgeText = userBadgeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostVideoDetailHeaderComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostVideoDetailHeaderComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters here. Attaching is done by the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.core_post_video_detail_header_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostVideoDetailHeaderComponentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from card_view to user_badge_text, and the first absent one breaks out with id
    // still set to it. For example, a layout lacking vote_component but having card_view fails at
    // the second step with vote_component in the message.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.vote_component;
      CorePostItemVoteComponent voteComponent = ViewBindings.findChildViewById(rootView, id);
      if (voteComponent == null) {
        break missingId;
      }

      id = R.id.activity_tip_component;
      CoreWillActivityTipComponent activityTipComponent = ViewBindings.findChildViewById(rootView, id);
      if (activityTipComponent == null) {
        break missingId;
      }

      // This and the following lookups use IDs such as header_image, avatar_image and
      // header_icon_image. A view of the wrong class under any of them throws ClassCastException
      // at the assignment.
      id = R.id.header_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.header_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.header_shape_layout;
      ShapeRelativeLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      ExpandableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.stat_text;
      AppCompatTextView statText = ViewBindings.findChildViewById(rootView, id);
      if (statText == null) {
        break missingId;
      }

      id = R.id.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.emphasis_text;
      FontWeightTextView boldText = ViewBindings.findChildViewById(rootView, id);
      if (boldText == null) {
        break missingId;
      }

      id = R.id.header_shape_text;
      ShapeTextView shapeText = ViewBindings.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      id = R.id.user_badge_text;
      UserBadgeTextView userBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (userBadgeText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed. Arguments of the same type, such
      // as the three AppCompatImageViews, must keep this order to reach the intended fields.
      return new CorePostVideoDetailHeaderComponentBinding((LinearLayout) rootView, cardView,
          voteComponent, activityTipComponent, avatarImage, coverImage, iconImage, shapeLayout,
          titleText, descriptionText, statText, dateText, boldText, shapeText, userBadgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
