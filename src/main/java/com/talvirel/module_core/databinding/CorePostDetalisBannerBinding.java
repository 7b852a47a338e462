/*
 * Binds a layout made of a LinearLayout root holding an XBanner, an inner LinearLayout and a
 * ShapeTextView to typed references. Both inflate overloads build the view tree from
 * core_post_detalis_banner and hand it to bind. bind looks up each child by id and throws as soon
 * as one is absent. Callers that already hold an inflated view can call bind directly and skip
 * inflation.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.stx.xhb.androidx.XBanner;

import app.resources4.R;

/**
 * Holds the root and three children, each found once at bind time, so callers reach them without
 * repeated findViewById calls; the fields are final and never reassigned.
 */
public final class CorePostDetalisBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XBanner banner;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ShapeTextView textView;

  public CorePostDetalisBannerBinding(@NonNull LinearLayout rootView, @NonNull XBanner banner,
      @NonNull LinearLayout layout, @NonNull ShapeTextView textView) {
    this.rootView = rootView;
    this.banner = banner;
    this.layout = layout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostDetalisBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params generated from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostDetalisBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, while attachToRoot
    // stays false so attaching is left to the flag below; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.core_post_detalis_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostDetalisBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.banner;
      XBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.textView;
      ShapeTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CorePostDetalisBannerBinding((LinearLayout) rootView, banner, layout, textView);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order; if banner is absent, it reports R.id.banner even when layout and textView are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
