/*
 * Binds a layout with an avatar image, name, time and content texts and a badge view under a
 * RelativeLayout root. inflate builds the tree from core_post_detial_user_component and passes it
 * to bind. bind looks up the five children in a fixed order and throws on the first one that is
 * missing. The resulting object holds only the found views and keeps no other state.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.textview.FontWeightTextView;
import com.renvator.module_common.widget.textview.UserBadgeTextView;

import app.resources4.R;

public final class CorePostDetialUserComponentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final FontWeightTextView contentText;

  @NonNull
  public final UserBadgeTextView badge;

  /**
   * Accepts the views as given with no checks; only bind guarantees that each argument is non-null
   * and that all of them come from the same inflated tree.
   */
  public CorePostDetialUserComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusImageView avatar, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView timeText, @NonNull FontWeightTextView contentText,
      @NonNull UserBadgeTextView badge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.badge = badge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostDetialUserComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root has no container layout params; the caller must
    // attach it before it is laid out inside a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostDetialUserComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read the root's layout attributes
    // against the parent's LayoutParams type, while leaving attachment to the flag below.
    View root = inflater.inflate(R.layout.core_post_detial_user_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostDetialUserComponentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.avatar;
      RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.contentText;
      FontWeightTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.badge;
      UserBadgeTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; binding a view of
      // another type throws ClassCastException here, after every child lookup has already
      // succeeded.
      return new CorePostDetialUserComponentBinding((RelativeLayout) rootView, avatar, nameText,
          timeText, contentText, badge);
    }
    // id is reassigned before each lookup, so it names the failing child: if avatar, nameText and
    // timeText resolve but contentText does not, the message carries the resource name for
    // R.id.contentText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
