/*
 * Binds a toast-style tip layout with a ShapeLinearLayout root holding an icon and a message text.
 * bind resolves both by id and throws, naming the first missing one. The inflate overloads inflate
 * the layout before delegating to bind.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;

import app.resources4.R;

public final class CoreCollectTipToastBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Bound from R.Id.tip_content_text, the same id CoreCollectTipBinding uses for its contentText.
   */
  @NonNull
  public final AppCompatTextView messageText;

  public CoreCollectTipToastBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.icon = icon;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreCollectTipToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreCollectTipToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent gives only layout params, then attaches manually when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.Layout2.core_collect_tip_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreCollectTipToastBinding bind(@NonNull View rootView) {
    // icon is searched first, then tip_content_text; id keeps the one tried last, so a break
    // reports the missing view.
    int id;
    missingId: {
      id = R.Id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.Id.tip_content_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout for this cast to succeed.
      return new CoreCollectTipToastBinding((ShapeLinearLayout) rootView, icon, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
