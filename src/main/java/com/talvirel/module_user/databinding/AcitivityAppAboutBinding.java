/*
 * Gives typed access to the views of the app-about layout, whose root is a RelativeLayout. inflate
 * inflates the layout detached, adds it to the parent when asked, and passes the root to bind.
 * bind looks up nine required children by id below the root in a fixed order, stopping at the
 * first one missing and throwing a NullPointerException with that id's resource name. When all
 * nine are found it builds the binding with the root cast to RelativeLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class AcitivityAppAboutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RelativeLayout itemFour;

  @NonNull
  public final RelativeLayout itemOne;

  @NonNull
  public final RelativeLayout itemThree;

  @NonNull
  public final RelativeLayout itemTwo;

  @NonNull
  public final TextView labelText;

  /**
   * Looked up below the root, so the toolbar must be a descendant of rootLayout rather than the
   * root.
   */
  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView versionText;

  /**
   * Parameter order follows bind's lookup order, not the field order.
   */
  public AcitivityAppAboutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatTextView versionText, @NonNull TextView labelText,
      @NonNull LinearLayout contentContainer, @NonNull RelativeLayout itemOne,
      @NonNull RelativeLayout itemTwo, @NonNull RelativeLayout itemThree,
      @NonNull RelativeLayout itemFour, @NonNull CommonToolBar toolbar,
      @NonNull AppCompatTextView footerText) {
    this.rootLayout = rootLayout;
    this.contentContainer = contentContainer;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.labelText = labelText;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so no parent layout params are generated for the root.
   */
  @NonNull
  public static AcitivityAppAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityAppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; the addView below does the
    // attaching when asked.
    View root = inflater.inflate(AppResources.Layout.acitivity_app_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityAppAboutBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; its id is reported below.
    int id;
    // Lookups run in constructor parameter order, so if labelText and footerText are both missing,
    // labelText is the one reported.
    missingId: {
      id = AppResources.Id.versionText;
      // The generic result is cast to the variable's type, so a view of another class under this
      // id fails with ClassCastException rather than returning null.
      AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = AppResources.Id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = AppResources.Id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = AppResources.Id.item_one;
      RelativeLayout itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = AppResources.Id.item_two;
      RelativeLayout itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = AppResources.Id.item_three;
      RelativeLayout itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = AppResources.Id.item_four;
      RelativeLayout itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout is only detected after every
      // child was found.
      return new AcitivityAppAboutBinding((RelativeLayout) rootView, versionText, labelText,
          contentContainer, itemOne, itemTwo, itemThree, itemFour, toolbar, footerText);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
