/*
 * Holds typed references to the views of the phone-login screen so callers reach them without
 * repeated ID lookups. Both inflate methods build the view tree from the layout resource and pass
 * it to bind. bind finds each required child by ID, wraps the nested SMS section in its own
 * LoginSmsBinding, and then calls the constructor, which sets every final field once. If any
 * required child is absent, bind throws instead of returning a partial binding.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;

import resource.ids.ResourceIds;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A binding object rather than a view; the SMS section's root view is reached through its
   * getRoot.
   */
  @NonNull
  public final LoginSmsBinding smsLayout;

  /**
   * Is the same LinearLayout object as rootView, because bind casts the root itself instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView titleText;

  public ActivityPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull CommonToolBar toolBar, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull LinearLayout contentLayout, @NonNull LoginSmsBinding smsLayout,
      @NonNull LinearLayout rootContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.toolBar = toolBar;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.contentLayout = contentLayout;
    this.smsLayout = smsLayout;
    this.rootContainer = rootContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout's own root, not
    // the parent; the parent, when given, still supplies layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.activityPhoneLogin, parent, false);
    // Attaching is done by hand after inflation; a caller passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so the first null breaks out with id still
    // holding that view's ID. For example, if the toolbar is absent, id equals
    // ResourceIds.ViewIds.toolBar when the throw below runs.
    missingId: {
      id = ResourceIds.ViewIds.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.toolBar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.smsLayout;
      View smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }
      // The nested binding does its own lookups and can throw for a child missing inside the SMS
      // section.
      LoginSmsBinding binding_smsLayout = LoginSmsBinding.bind(smsLayout);

      // No lookup here: the root is cast, so a root of another type fails with ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // The title field is filled from the phoneTitleText ID, not from an ID named after the
      // field.
      id = ResourceIds.ViewIds.phoneTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityPhoneLoginBinding((LinearLayout) rootView, checkBox, toolBar, leftImage,
          rightImage, contentLayout, binding_smsLayout, rootContainer, titleText);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
