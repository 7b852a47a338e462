/*
 * Holds typed references to the views of the core_post_publish_matching layout so callers can
 * reach them without repeated lookups. A caller either calls inflate, which creates the layout and
 * hands the new root to bind, or calls bind on a view tree it already has. bind looks up fifteen
 * child views by ID in a fixed order. It returns a binding only if every one is found, and
 * otherwise throws with the resource name of the first missing ID. All fields are final and set
 * once in the constructor, so a binding never switches to other views.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import app.resources4.R;

/**
 * Meets the ViewBinding contract by returning, from getRoot, the LinearLayout that bind received
 * and cast.
 */
public final class CorePostPublishMatchingBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts its argument to LinearLayout, so a layout with
   * any other root type makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final ShapeTextView shapeText;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Stores each view as given, with no checks. bind is the path that guarantees every argument was
   * actually found, so a direct caller must pass non-null views in exactly this parameter order.
   */
  public CorePostPublishMatchingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull AppCompatImageView fourthImage,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView secondRecyclerView,
      @NonNull AppCompatTextView firstText, @NonNull ShapeTextView shapeText,
      @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.firstText = firstText;
    this.shapeText = shapeText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view passed to bind, which after inflate is the freshly inflated root.
    return rootView;
  }

  @NonNull
  public static CorePostPublishMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build layout params for the
    // root from; callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostPublishMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // always false here, so the only way the view joins the parent is the explicit addView below.
    View root = inflater.inflate(R.layout.core_post_publish_matching, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostPublishMatchingBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break out of the labeled block it still names
    // the view that was missing.
    int id;
    // Each lookup sets id first, then leaves this block on null. The return inside is reached only
    // when all fifteen views exist, so falling out of the block always means failure.
    missingId: {
      id = R.id.matching_first_image;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. Its generic result is cast to the declared type, so a view with this
      // ID but another class throws ClassCastException.
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.matching_second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.matching_third_image;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.matching_fourth_image;
      AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.matching_first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.matching_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.matching_third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.matching_fourth_layout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.matching_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.matching_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.matching_relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.matching_second_recycler_view;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.matching_first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.matching_shape_text;
      ShapeTextView shapeText = ViewBindings.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      id = R.id.matching_second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new CorePostPublishMatchingBinding((LinearLayout) rootView, firstImage, secondImage,
          thirdImage, fourthImage, firstLayout, secondLayout, thirdLayout, fourthLayout,
          recyclerView, frameLayout, relativeLayout, secondRecyclerView, firstText, shapeText,
          secondText);
    }
    // getResourceName turns the stored int into a readable package:type/name string. For example,
    // if the first two images exist but matching_third_image does not, the block exits at the
    // third check and that name is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported and later lookups never run, so several missing views
    // show up one per run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
