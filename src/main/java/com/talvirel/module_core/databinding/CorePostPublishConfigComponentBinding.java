/*
 * Keeps typed references to the views of the publish config component layout: a LinearLayout root
 * with ten image views, four relative layouts, four text views and two shape containers. The
 * inflate overloads only inflate that layout and delegate to bind. bind resolves each child by id
 * in a fixed order, stops at the first one that is missing, and throws with its resource name.
 * Otherwise it passes the found views to the constructor, whose parameter order it has to match
 * exactly.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;

import app.resources4.R;

public final class CorePostPublishConfigComponentBinding implements ViewBinding {
  /**
   * bind sets this by casting the view it receives, so a root that is not a LinearLayout fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The image fields are declared in alphabetical order of their ordinal names, not in numeric
   * order: eighth comes first and third comes last.
   */
  @NonNull
  public final AppCompatImageView imageEighth;

  @NonNull
  public final AppCompatImageView imageFifth;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageFourth;

  @NonNull
  public final AppCompatImageView imageNinth;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageSeventh;

  @NonNull
  public final AppCompatImageView imageSixth;

  @NonNull
  public final AppCompatImageView imageTenth;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  /**
   * The four RelativeLayout fields are declared first, fourth, second, third. The constructor and
   * bind instead use first, second, then shapeRelativeLayout, then third and fourth.
   */
  @NonNull
  public final RelativeLayout layoutFirst;

  @NonNull
  public final RelativeLayout layoutFourth;

  @NonNull
  public final RelativeLayout layoutSecond;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout;

  @NonNull
  public final RelativeLayout layoutThird;

  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final AppCompatTextView textFourth;

  @NonNull
  public final AppCompatTextView textSecond;

  @NonNull
  public final AppCompatTextView textThird;

  /**
   * There are ten AppCompatImageView, four RelativeLayout and four AppCompatTextView parameters,
   * so the compiler cannot catch arguments that are swapped among them. bind has to pass its
   * locals in exactly this order, which for the layouts and texts differs from the field
   * declaration order.
   */
  public CorePostPublishConfigComponentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageEighth, @NonNull AppCompatImageView imageFifth,
      @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageFourth,
      @NonNull AppCompatImageView imageNinth, @NonNull AppCompatImageView imageSecond,
      @NonNull AppCompatImageView imageSeventh, @NonNull AppCompatImageView imageSixth,
      @NonNull AppCompatImageView imageTenth, @NonNull AppCompatImageView imageThird,
      @NonNull ShapeLinearLayout shapeLayout, @NonNull RelativeLayout layoutFirst,
      @NonNull RelativeLayout layoutSecond, @NonNull ShapeRelativeLayout shapeRelativeLayout,
      @NonNull RelativeLayout layoutThird, @NonNull RelativeLayout layoutFourth,
      @NonNull AppCompatTextView textFirst, @NonNull AppCompatTextView textSecond,
      @NonNull AppCompatTextView textThird, @NonNull AppCompatTextView textFourth) {
    this.rootView = rootView;
    this.imageEighth = imageEighth;
    this.imageFifth = imageFifth;
    this.imageFirst = imageFirst;
    this.imageFourth = imageFourth;
    this.imageNinth = imageNinth;
    this.imageSecond = imageSecond;
    this.imageSeventh = imageSeventh;
    this.imageSixth = imageSixth;
    this.imageTenth = imageTenth;
    this.imageThird = imageThird;
    this.shapeLayout = shapeLayout;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.shapeRelativeLayout = shapeRelativeLayout;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, the same object that bind received.
    return rootView;
  }

  @NonNull
  public static CorePostPublishConfigComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostPublishConfigComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, when asked for, is done in a separate
    // step so that bind always receives the bare root.
    View root = inflater.inflate(R.layout2.core_post_publish_config_component, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostPublishConfigComponentBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id of the first missing child, and the thrown message is
    // built from it.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // The image ids are checked first, in the same order as the image parameters. For example,
      // if image_first is missing, image_eighth and image_fifth are found, then the block breaks
      // with id equal to image_first, and no layout or text id is looked up.
      id = R.id.image_eighth;
      AppCompatImageView imageEighth = ViewBindings.findChildViewById(rootView, id);
      if (imageEighth == null) {
        break missingId;
      }

      id = R.id.image_fifth;
      AppCompatImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.image_first;
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_fourth;
      AppCompatImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.image_ninth;
      AppCompatImageView imageNinth = ViewBindings.findChildViewById(rootView, id);
      if (imageNinth == null) {
        break missingId;
      }

      id = R.id.image_second;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_seventh;
      AppCompatImageView imageSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageSeventh == null) {
        break missingId;
      }

      id = R.id.image_sixth;
      AppCompatImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.image_tenth;
      AppCompatImageView imageTenth = ViewBindings.findChildViewById(rootView, id);
      if (imageTenth == null) {
        break missingId;
      }

      id = R.id.image_third;
      AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      // The shape containers are looked up by id like the plain layouts. Only their declared types
      // differ.
      id = R.id.shape_layout;
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.layout_first;
      RelativeLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      RelativeLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      // Looked up between layout_second and layout_third, matching its place among the constructor
      // parameters.
      id = R.id.shape_relative_layout;
      ShapeRelativeLayout shapeRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout == null) {
        break missingId;
      }

      id = R.id.layout_third;
      RelativeLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.layout_fourth;
      RelativeLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFourth == null) {
        break missingId;
      }

      // The text views come last, so a missing text view is reported only when every image and
      // layout above was found.
      id = R.id.text_first;
      AppCompatTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      AppCompatTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      AppCompatTextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      AppCompatTextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // The argument list mirrors the constructor exactly. Because neighbouring parameters share
      // types, reordering one side without the other would compile and silently bind the wrong
      // views.
      return new CorePostPublishConfigComponentBinding((LinearLayout) rootView, imageEighth,
          imageFifth, imageFirst, imageFourth, imageNinth, imageSecond, imageSeventh, imageSixth,
          imageTenth, imageThird, shapeLayout, layoutFirst, layoutSecond, shapeRelativeLayout,
          layoutThird, layoutFourth, textFirst, textSecond, textThird, textFourth);
    }
    // getResourceName maps the failing id to its full resource name, and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails the whole bind with this exception instead of producing a binding with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
