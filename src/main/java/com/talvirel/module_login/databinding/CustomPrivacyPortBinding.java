/*
 * Wraps the privacy layout, a RelativeLayout root with one TextView. inflate builds the tree and
 * passes it to bind. bind requires that single child and throws if it is absent.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.ResourceIds;

public final class CustomPrivacyPortBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under the privacyText ID, not under an ID named text.
   */
  @NonNull
  public final TextView text;

  public CustomPrivacyPortBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPrivacyPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPrivacyPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.customPrivacyPort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPrivacyPortBinding bind(@NonNull View rootView) {
    // With only one view to find, the check is inline instead of using a labeled block, but it
    // fails the same way. The message carries the resource name of privacyText.
    int id = ResourceIds.ViewIds.privacyText;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root means a root of another type fails with ClassCastException rather than the
    // NullPointerException above.
    return new CustomPrivacyPortBinding((RelativeLayout) rootView, text);
  }
}
