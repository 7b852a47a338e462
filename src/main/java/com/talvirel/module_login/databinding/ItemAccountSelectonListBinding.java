/*
 * Binds one entry of the account selection list: a ShapeRelativeLayout root holding an avatar
 * image and three text views. inflate builds the tree from the layout resource and passes it to
 * bind. bind looks up the four children in a fixed order, avatar, name, status, detail, and stops
 * at the first absent one, throwing with that view's resource name. The fields are final and set
 * only in the constructor.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.RadiusImageView;

import resource.ids.ResourceIds;

public final class ItemAccountSelectonListBinding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  /**
   * Comes from the shared common widget package, so bind fails if the layout declares a different
   * image type under this ID.
   */
  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final ShapeTextView nameText;

  @NonNull
  public final ShapeTextView statusText;

  @NonNull
  public final TextView detailText;

  public ItemAccountSelectonListBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull RadiusImageView avatar, @NonNull ShapeTextView nameText,
      @NonNull ShapeTextView statusText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.statusText = statusText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSelectonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSelectonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the row root is returned and the parent only supplies layout
    // params; a true flag then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.itemAccountSelectonList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSelectonListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup; when a lookup returns null, the break leaves id
    // holding that view's ID for the message below. If statusText is missing, for example, id
    // equals ResourceIds.ViewIds.statusText when the throw runs.
    missingId: {
      id = ResourceIds.ViewIds.avatar;
      RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nameText;
      ShapeTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.statusText;
      ShapeTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast to ShapeRelativeLayout, so a plain RelativeLayout root fails with
      // ClassCastException.
      return new ItemAccountSelectonListBinding((ShapeRelativeLayout) rootView, avatar, nameText,
          statusText, detailText);
    }
    // Resolves the ID to its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
