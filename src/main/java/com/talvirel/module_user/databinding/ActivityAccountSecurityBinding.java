/*
 * Gives typed access to the account-security layout, whose root is a LinearLayout. Its required
 * children include icons, dividers, two ShapeRelativeLayout items, three RelativeLayout items,
 * text views, a ShapeTextView and a CommonToolBar. inflate inflates detached, adds the root to the
 * parent when asked, and calls bind. bind looks up nineteen children below the root in constructor
 * order. The first null result leaves the labeled block and becomes a NullPointerException naming
 * that id. Only when all nineteen are found is the binding built around the root cast to
 * LinearLayout.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View bottomDivider;

  /**
   * A ShapeTextView, so the view under this id in the layout must be of that class, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ShapeTextView buttonBind;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final TextView labelPassword;

  /**
   * itemEmail and itemPassword are ShapeRelativeLayout while the other items are plain
   * RelativeLayout; changing a view class in the layout means changing the matching field and
   * lookup type here.
   */
  @NonNull
  public final ShapeRelativeLayout itemEmail;

  @NonNull
  public final RelativeLayout itemPhone;

  @NonNull
  public final ShapeRelativeLayout itemPassword;

  @NonNull
  public final RelativeLayout itemQq;

  @NonNull
  public final RelativeLayout itemWechat;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView valueEmail;

  @NonNull
  public final TextView valuePassword;

  @NonNull
  public final TextView valuePhone;

  @NonNull
  public final TextView valueWechat;

  /**
   * Twenty views: the root first, then the nineteen children in bind's lookup order, which differs
   * from the field order.
   */
  public ActivityAccountSecurityBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond,
      @NonNull AppCompatImageView iconThird, @NonNull AppCompatImageView iconFourth,
      @NonNull View divider, @NonNull ShapeRelativeLayout itemEmail,
      @NonNull RelativeLayout itemPhone, @NonNull ShapeRelativeLayout itemPassword,
      @NonNull RelativeLayout itemQq, @NonNull RelativeLayout itemWechat,
      @NonNull CommonToolBar toolbar, @NonNull TextView labelPassword,
      @NonNull ShapeTextView buttonBind, @NonNull TextView valueEmail,
      @NonNull TextView valuePassword, @NonNull TextView valuePhone,
      @NonNull TextView valueWechat, @NonNull AppCompatImageView iconArrow,
      @NonNull View bottomDivider) {
    this.rootLayout = rootLayout;
    this.bottomDivider = bottomDivider;
    this.buttonBind = buttonBind;
    this.divider = divider;
    this.iconArrow = iconArrow;
    this.iconFirst = iconFirst;
    this.iconFourth = iconFourth;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.labelPassword = labelPassword;
    this.itemEmail = itemEmail;
    this.itemPhone = itemPhone;
    this.itemPassword = itemPassword;
    this.itemQq = itemQq;
    this.itemWechat = itemWechat;
    this.toolbar = toolbar;
    this.valueEmail = valueEmail;
    this.valuePassword = valuePassword;
    this.valuePhone = valuePhone;
    this.valueWechat = valueWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind casts, not the parent;
    // addView below attaches it when requested.
    View root = inflater.inflate(AppResources.Layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; its id is reported below.
    int id;
    // Because lookups stop at the first null, the reported id is the earliest missing one in this
    // order, not necessarily the only one.
    missingId: {
      // Each lookup searches only below the root, so every one of these ids must sit on a
      // descendant of the LinearLayout.
      id = AppResources.Id.iconFirst;
      AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = AppResources.Id.iconSecond;
      AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = AppResources.Id.iconThird;
      AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = AppResources.Id.iconFourth;
      AppCompatImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = AppResources.Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.Id.item_email;
      ShapeRelativeLayout itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = AppResources.Id.item_phone;
      RelativeLayout itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = AppResources.Id.item_password;
      ShapeRelativeLayout itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }

      id = AppResources.Id.item_qq;
      RelativeLayout itemQq = ViewBindings.findChildViewById(rootView, id);
      if (itemQq == null) {
        break missingId;
      }

      id = AppResources.Id.item_wechat;
      RelativeLayout itemWechat = ViewBindings.findChildViewById(rootView, id);
      if (itemWechat == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      // The toolbar is a child here, found by id like every other view, so it may sit anywhere
      // below the root.
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.labelPassword;
      TextView labelPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelPassword == null) {
        break missingId;
      }

      id = AppResources.Id.button_bind;
      ShapeTextView buttonBind = ViewBindings.findChildViewById(rootView, id);
      if (buttonBind == null) {
        break missingId;
      }

      id = AppResources.Id.valueEmail;
      TextView valueEmail = ViewBindings.findChildViewById(rootView, id);
      if (valueEmail == null) {
        break missingId;
      }

      // This constant is snake_case while its neighbours are camelCase; every constant must match
      // the id written in the layout exactly.
      id = AppResources.Id.value_password;
      TextView valuePassword = ViewBindings.findChildViewById(rootView, id);
      if (valuePassword == null) {
        break missingId;
      }

      id = AppResources.Id.valuePhone;
      TextView valuePhone = ViewBindings.findChildViewById(rootView, id);
      if (valuePhone == null) {
        break missingId;
      }

      id = AppResources.Id.valueWechat;
      TextView valueWechat = ViewBindings.findChildViewById(rootView, id);
      if (valueWechat == null) {
        break missingId;
      }

      id = AppResources.Id.iconArrow;
      AppCompatImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = AppResources.Id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups pass, so a root of the wrong type is
      // reported as ClassCastException, never as a missing view.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, iconFirst, iconSecond,
          iconThird, iconFourth, divider, itemEmail, itemPhone, itemPassword, itemQq, itemWechat,
          toolbar, labelPassword, buttonBind, valueEmail, valuePassword, valuePhone, valueWechat,
          iconArrow, bottomDivider);
    }
    // Converts the id captured before the failed lookup into its resource name; for example, if
    // iconFirst is found but iconSecond is not, the message names iconSecond's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
