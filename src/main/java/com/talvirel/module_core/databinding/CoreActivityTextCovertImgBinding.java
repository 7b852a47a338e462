/*
 * Holds typed references to the root and ten child views of the text cover image layout. Inflating
 * always goes through bind, which looks up each child in declaration order and builds the binding
 * only when all ten are found. The first null lookup stops binding and raises an exception naming
 * that id. The binding holds only view references.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvirel.module_core.post.widget.AdaptiveTextView;

import app.resources4.R;

public final class CoreActivityTextCovertImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final ShapeLinearLayout shapeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AdaptiveTextView adaptiveText;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final AppCompatTextView footerText;

  public CoreActivityTextCovertImgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull CardView cardView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull ShapeLinearLayout shapeContainer,
      @NonNull RecyclerView recyclerView, @NonNull AdaptiveTextView adaptiveText,
      @NonNull LinearLayout linearContainer, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardView = cardView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.shapeContainer = shapeContainer;
    this.recyclerView = recyclerView;
    this.adaptiveText = adaptiveText;
    this.linearContainer = linearContainer;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityTextCovertImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's XML layout params are not resolved against any
    // container; use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivityTextCovertImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself and bind always
    // receives that root; the parent is attached afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.Layout2.core_activity_text_covert_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivityTextCovertImgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so on a break id identifies the first view that
    // failed and the later lookups never run.
    missingId: {
      id = R.Id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.Id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.Id.first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.Id.second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.Id.third_image;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.Id.shape_container;
      ShapeLinearLayout shapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (shapeContainer == null) {
        break missingId;
      }

      id = R.Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.Id.adaptive_text;
      AdaptiveTextView adaptiveText = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveText == null) {
        break missingId;
      }

      // linearContainer is resolved from the title_bar id, not from an id matching the field name,
      // so renaming that id in the layout must be matched here.
      id = R.Id.title_bar;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.Id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's outermost element must be that type or
      // this line throws a ClassCastException.
      return new CoreActivityTextCovertImgBinding((LinearLayout) rootView, titleText, cardView,
          firstImage, secondImage, thirdImage, shapeContainer, recyclerView, adaptiveText,
          linearContainer, footerText);
    }
    // The full resource name makes the message specific: if only footer_text is absent, the nine
    // earlier lookups succeed, id holds R.Id.footer_text, and the message ends with the
    // package-qualified name id/footer_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
