/*
 * Wraps the guide activity layout in typed, final view fields: a tool bar, a frame layout, an
 * indicator and the LinearLayout root. A binding comes from inflate, which builds the view tree
 * and passes it to bind, or from bind alone on a tree that already exists. bind looks up each
 * required child by id in a fixed order and builds the object only if all of them are found.
 * Otherwise it throws before any binding exists.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds.ResIdsLayouts;
import application.ResourceIds.ResIdsViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Set by casting the same root view that fills rootView, so both fields refer to one object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CommonToolBar toolBar;

  /**
   * The parameters come in a different order from the field declarations, so positional callers
   * must follow this signature.
   */
  public ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull CommonToolBar toolBar,
      @NonNull FrameLayout frameLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.frameLayout = frameLayout;
    this.magicIndicator = magicIndicator;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters without
    // adding the view yet. The add happens below only when requested.
    View root = inflater.inflate(ResIdsLayouts.activity_guide, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id.
    int id;
    missingId: {
      id = ResIdsViews.tool_bar;
      // The generic result is assigned to a typed local, so a view of another class under this id
      // fails with a ClassCastException rather than a null.
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ResIdsViews.guide_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResIdsViews.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityGuideBinding((LinearLayout) rootView, toolBar, frameLayout, magicIndicator,
          rootLayout);
    }
    // Reached only through a break, so id holds the first lookup that failed. If tool_bar is found
    // but guide_frame_layout is not, the message names guide_frame_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
