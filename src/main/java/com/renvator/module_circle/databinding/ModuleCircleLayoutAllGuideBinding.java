/*
 * Wraps a guide layout whose root is a ConstraintLayout. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and hands it to bind. bind looks up each
 * required child by ID and stores it in a final field. One child is not kept as a plain view but
 * wrapped in a ModuleCircleItemAllCircleBinding, so callers reach that item's views through the
 * nested binding. A missing child stops construction with a NullPointerException naming the
 * resource, so every field of a returned instance is non-null.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_circle.R;

public final class ModuleCircleLayoutAllGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final LinearLayout guideContentLayout;

  @NonNull
  public final ModuleCircleItemAllCircleBinding guideCircleItem;

  @NonNull
  public final LinearLayout guideTipLayout;

  @NonNull
  public final ShapeTextView guideLeftButton;

  @NonNull
  public final ShapeTextView guideRightButton;

  @NonNull
  public final TextView guideText;

  public ModuleCircleLayoutAllGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideImage, @NonNull LinearLayout guideContentLayout,
      @NonNull ModuleCircleItemAllCircleBinding guideCircleItem, @NonNull LinearLayout guideTipLayout,
      @NonNull ShapeTextView guideLeftButton, @NonNull ShapeTextView guideRightButton,
      @NonNull TextView guideText) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.guideContentLayout = guideContentLayout;
    // Holds the nested binding object built from the child view, not the raw child view itself.
    this.guideCircleItem = guideCircleItem;
    this.guideTipLayout = guideTipLayout;
    this.guideLeftButton = guideLeftButton;
    this.guideRightButton = guideRightButton;
    this.guideText = guideText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleLayoutAllGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleLayoutAllGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout parameters and keeps the returned view as
    // the layout's own root, which bind then casts; attaching is done by hand below, and a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.module_circle_layout_all_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleLayoutAllGuideBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so after a break the thrown message names the first
    // required view that was not found, in lookup order.
    missingId: {
      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guide_content_layout;
      LinearLayout guideContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideContentLayout == null) {
        break missingId;
      }

      id = R.id.guide_circle_item;
      View guideCircleItem = ViewBindings.findChildViewById(rootView, id);
      if (guideCircleItem == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so it is called even when a view checked
      // after it turns out to be missing.
      ModuleCircleItemAllCircleBinding binding_guideCircleItem = ModuleCircleItemAllCircleBinding.bind(guideCircleItem);

      id = R.id.guide_tip_layout;
      LinearLayout guideTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideTipLayout == null) {
        break missingId;
      }

      id = R.id.guide_left_button;
      ShapeTextView guideLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (guideLeftButton == null) {
        break missingId;
      }

      id = R.id.guide_right_button;
      ShapeTextView guideRightButton = ViewBindings.findChildViewById(rootView, id);
      if (guideRightButton == null) {
        break missingId;
      }

      id = R.id.guide_text;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, and only after all children were found.
      return new ModuleCircleLayoutAllGuideBinding((ConstraintLayout) rootView, guideImage,
          guideContentLayout, binding_guideCircleItem, guideTipLayout, guideLeftButton,
          guideRightButton, guideText);
    }
    // getResourceName gives a name of the form package:id/entry, so when only the text view is
    // absent the message ends in id/guide_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
