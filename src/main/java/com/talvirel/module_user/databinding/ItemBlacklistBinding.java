/*
 * Holds the shaped text view, rounded image view and text view of the item_blacklist layout, all
 * under a ConstraintLayout root. The inflate overloads build the view tree and pass it to bind,
 * which looks up the three children in order and builds the binding only when all three are found.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import res.R;

public final class ItemBlacklistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.blacklistShapeTextView, so error messages show that name rather than the
   * field's name.
   */
  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only supplies layout params unless attachToParent
    // asks for the addView below.
    View root = inflater.inflate(R.layout.item_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlacklistBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The first null breaks out with id unchanged. If the rounded image view and the text view are
    // both missing, the message names roundedImageView.
    missingId: {
      id = R.id.blacklistShapeTextView;
      ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView == null) {
        break missingId;
      }

      id = R.id.roundedImageView;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemBlacklistBinding((ConstraintLayout) rootView, shapeTextView, roundedImageView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemBlacklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView shapeTextView, @NonNull RoundedImageView roundedImageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.shapeTextView = shapeTextView;
    this.roundedImageView = roundedImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
