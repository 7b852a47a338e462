/*
 * Gives typed access to the item_school_introduction_content_list layout, a LinearLayout root with
 * an icon and two TextViews. The inflate overloads end in bind, which resolves the icon and both
 * texts by ID. It returns a binding, or throws naming the first missing ID. listLayout is filled
 * from the root itself, so it and rootView are the same LinearLayout.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class ItemSchoolIntroductionContentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Same view as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ItemSchoolIntroductionContentListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout listLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.listLayout = listLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolIntroductionContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolIntroductionContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; the addView below attaches the view and needs parent
    // non-null.
    View root = inflater.inflate(AppResources.Layout2.item_school_introduction_content_list, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolIntroductionContentListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = AppResources.Id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Set between lookups without touching id, so a later failure still reports the text ID, not
      // the root. The cast throws if the root is not a LinearLayout.
      LinearLayout listLayout = (LinearLayout) rootView;

      id = AppResources.Id.school_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.Id.school_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ItemSchoolIntroductionContentListBinding((LinearLayout) rootView, iconImage,
          listLayout, firstText, secondText);
    }
    // Reached only after a break, so id is the icon ID or one of the two text IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
