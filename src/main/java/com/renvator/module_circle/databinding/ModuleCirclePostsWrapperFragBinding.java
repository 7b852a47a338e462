/*
 * Wraps a wrapper screen with a LinearLayout root that holds a FrameLayout for posts and an option
 * bar. The bar is three TextViews inside a LinearLayout group, which sits inside a
 * ShapeLinearLayout. inflate builds the tree from its layout and passes it to bind. bind resolves
 * each child by ID in a fixed order and builds the instance only when all six are present. The
 * first absent child ends bind with a NullPointerException naming its resource.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_circle.R;

public final class ModuleCirclePostsWrapperFragBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout postsContainer;

  @NonNull
  public final ShapeLinearLayout optionLayout;

  @NonNull
  public final LinearLayout optionGroup;

  @NonNull
  public final TextView optionTextStart;

  @NonNull
  public final TextView optionTextMiddle;

  @NonNull
  public final TextView optionTextEnd;

  public ModuleCirclePostsWrapperFragBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout postsContainer, @NonNull ShapeLinearLayout optionLayout,
      @NonNull LinearLayout optionGroup, @NonNull TextView optionTextStart,
      @NonNull TextView optionTextMiddle, @NonNull TextView optionTextEnd) {
    this.rootView = rootView;
    this.postsContainer = postsContainer;
    this.optionLayout = optionLayout;
    this.optionGroup = optionGroup;
    this.optionTextStart = optionTextStart;
    this.optionTextMiddle = optionTextMiddle;
    this.optionTextEnd = optionTextEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCirclePostsWrapperFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCirclePostsWrapperFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself rather than the parent,
    // so the cast in bind holds; attaching is done by hand and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_circle_posts_wrapper_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCirclePostsWrapperFragBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the throw below with id still set to the ID
    // that was being searched.
    missingId: {
      id = R.id.posts_container;
      FrameLayout postsContainer = ViewBindings.findChildViewById(rootView, id);
      if (postsContainer == null) {
        break missingId;
      }

      // Lookup order matters only for the error: if both option_layout and option_text_end are
      // missing, the message names option_layout.
      id = R.id.option_layout;
      ShapeLinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.option_group;
      LinearLayout optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.option_text_start;
      TextView optionTextStart = ViewBindings.findChildViewById(rootView, id);
      if (optionTextStart == null) {
        break missingId;
      }

      id = R.id.option_text_middle;
      TextView optionTextMiddle = ViewBindings.findChildViewById(rootView, id);
      if (optionTextMiddle == null) {
        break missingId;
      }

      id = R.id.option_text_end;
      TextView optionTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (optionTextEnd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; it runs only once all six children
      // were found.
      return new ModuleCirclePostsWrapperFragBinding((LinearLayout) rootView, postsContainer,
          optionLayout, optionGroup, optionTextStart, optionTextMiddle, optionTextEnd);
    }
    // The resource name identifies the failed lookup, for example ending in id/option_text_middle
    // when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
