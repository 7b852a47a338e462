/*
 * Binds the core_post_video_bottom_content layout, a RelativeLayout root holding an image, a
 * ScrollViewViewPager, a LinearLayout, a MagicIndicator and a ShapeTextView. The root is exposed a
 * second time as relativeLayout. bind resolves the five child IDs in order, takes relativeLayout
 * by casting rootView, and throws a NullPointerException naming the first missing ID. inflate only
 * creates the tree and hands it to bind.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.viewpager.ScrollViewViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.resources4.R;

public final class CorePostVideoBottomContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ScrollViewViewPager viewPager;

  /**
   * Always the same object as rootView, since bind fills both from its one argument.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShapeTextView shapeText;

  /**
   * The constructor does not check that relativeLayout and rootView match. Only bind guarantees
   * it.
   */
  public CorePostVideoBottomContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView image, @NonNull ScrollViewViewPager viewPager,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull ShapeTextView shapeText) {
    this.rootView = rootView;
    this.image = image;
    this.viewPager = viewPager;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
    this.magicIndicator = magicIndicator;
    this.shapeText = shapeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostVideoBottomContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostVideoBottomContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false, so the addView below is the only way the root joins parent.
    View root = inflater.inflate(R.layout.core_post_video_bottom_content, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostVideoBottomContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Found only among the descendants of rootView, so an equally named view_pager in another
      // inflated layout is not matched.
      id = R.id.view_pager;
      ScrollViewViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root view is bound a second time as its own field.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      // id still holds the previous lookup's ID across the root cast. A non-RelativeLayout root
      // throws ClassCastException at the cast rather than reaching the message below.
      id = R.id.video_linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.video_shape_text;
      ShapeTextView shapeText = ViewBindings.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView fills both the root and
      // relativeLayout.
      return new CorePostVideoBottomContentBinding((RelativeLayout) rootView, image, viewPager,
          relativeLayout, linearLayout, magicIndicator, shapeText);
    }
    // Builds the message from the resource name of the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
