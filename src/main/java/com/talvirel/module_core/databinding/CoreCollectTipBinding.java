/*
 * Binds a tip layout whose root is a ShapeRelativeLayout containing an icon, a LinearLayout
 * container, and title and content texts. The inflate overloads inflate the layout and call bind.
 * bind resolves the four children by id in order and throws, naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;

import app.resources4.R;

public final class CoreCollectTipBinding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  /**
   * Bound from R.Id.tip_title_text; contentText likewise comes from R.Id.tip_content_text.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView contentText;

  public CoreCollectTipBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout container,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView contentText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreCollectTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreCollectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, using parent only for layout params, and adds the root to parent
    // afterwards when asked; parent must then be non-null.
    View root = inflater.inflate(R.Layout2.core_collect_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreCollectTipBinding bind(@NonNull View rootView) {
    // Each step stores the id before searching, so breaking out leaves id set to the missing view.
    // For example, if icon and container are present but tip_title_text is absent, tip_title_text
    // is reported and tip_content_text is never searched.
    int id;
    missingId: {
      id = R.Id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.Id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.Id.tip_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.Id.tip_content_text;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new CoreCollectTipBinding((ShapeRelativeLayout) rootView, icon, container, titleText,
          contentText);
    }
    // getResourceName maps the numeric id to its full package:type/entry name, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
