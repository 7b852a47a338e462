/*
 * Binds one row of the all-circles layout to typed view references. inflate turns the layout
 * resource into a view tree, and bind looks up nine required child views by id. bind stores them
 * in final fields alongside the ConstraintLayout root. The binding holds no data and updates
 * nothing; callers read the fields to fill the views.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvator.module_circle.R;

public final class ModuleCircleItemAllCircleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View spacerView;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to whichever views the layout lists
   * as its members.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView quaternaryText;

  @NonNull
  public final TextView quinaryText;

  public ModuleCircleItemAllCircleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View spacerView, @NonNull Group contentGroup, @NonNull ImageView imageIcon,
      @NonNull RoundedImageView avatarImage, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView tertiaryText,
      @NonNull TextView quaternaryText, @NonNull TextView quinaryText) {
    this.rootLayout = rootLayout;
    this.spacerView = spacerView;
    this.contentGroup = contentGroup;
    this.imageIcon = imageIcon;
    this.avatarImage = avatarImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.quaternaryText = quaternaryText;
    this.quinaryText = quinaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModuleCircleItemAllCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row: with no parent, the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleItemAllCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so attaching happens only through addView below
    // while parent still supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.module_circle_item_all_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleItemAllCircleBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names the first view that was
    // missing.
    int id;
    // Lookups run in field order and stop at the first absent view. Only when all nine are found
    // does the block return; otherwise control falls out to the exception below.
    missingId: {
      id = R.id.spacer_view;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The tertiaryText field is filled from the view whose id is label_text.
      id = R.id.label_text;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.quaternary_text;
      TextView quaternaryText = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryText == null) {
        break missingId;
      }

      id = R.id.quinary_text;
      TextView quinaryText = ViewBindings.findChildViewById(rootView, id);
      if (quinaryText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding any other kind of root view throws
      // ClassCastException.
      return new ModuleCircleItemAllCircleBinding((ConstraintLayout) rootView, spacerView,
          contentGroup, imageIcon, avatarImage, primaryText, secondaryText, tertiaryText,
          quaternaryText, quinaryText);
    }
    // The numeric id is turned into its full resource name so the message identifies the view. For
    // example, a missing primary_text gives a name ending in primary_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
