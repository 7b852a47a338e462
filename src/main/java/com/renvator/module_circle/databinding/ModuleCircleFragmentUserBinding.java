/*
 * Binds fourteen child views of a ConstraintLayout root to final fields; they include an edit
 * text, image and text views, a scroll view, two lists and two loading views. inflate creates the
 * layout and calls bind. bind looks up each child by id and builds the object only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first missing id. Several
 * fields are filled from ids whose names differ from the field name, so check bind before renaming
 * either a field or an id.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_circle.Resources2;
import com.renvator.module_common.widget.loading.LoadingView;

public final class ModuleCircleFragmentUserBinding implements ViewBinding {
  /**
   * bind sets this to the root itself after casting it, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatEditText inputEditText;

  /**
   * Filled from the id inputLoadingView, not from the id loadingView.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final LinearLayout actionContainer;

  /**
   * Filled from the id loadingView. The two LoadingView fields are told apart only by which id
   * bind uses for each of them.
   */
  @NonNull
  public final LoadingView contentLoadingView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the id extraRecyclerView.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Only stores its arguments and does no null checks of its own, so any caller other than bind
   * must supply all fifteen views itself.
   */
  public ModuleCircleFragmentUserBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatEditText inputEditText, @NonNull LoadingView loadingView,
      @NonNull AppCompatImageView moreImage, @NonNull ShapeLinearLayout shapeLinearLayout,
      @NonNull LinearLayout actionContainer, @NonNull LoadingView contentLoadingView,
      @NonNull TextView counterText, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView subtitleText, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull AppCompatTextView footerText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.inputEditText = inputEditText;
    this.loadingView = loadingView;
    this.moreImage = moreImage;
    this.shapeLinearLayout = shapeLinearLayout;
    this.actionContainer = actionContainer;
    this.contentLoadingView = contentLoadingView;
    this.counterText = counterText;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModuleCircleFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Passing false keeps inflate returning the layout's root
    // rather than the parent, which bind needs, and attaching happens in the next step.
    View root = inflater.inflate(Resources2.Layout2.moduleCircleFragmentUser, parent, false);
    // When true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleFragmentUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A labelled block lets any failed lookup jump straight to the error path with a single break.
    // Each step writes id before searching, so at that point id names the view that was not found.
    missingId: {
      id = Resources2.Id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Resources2.Id.avatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Resources2.Id.inputEditText;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = Resources2.Id.inputLoadingView;
      // Looked up by inputLoadingView. Both loading views have the same type, so swapping this id
      // with the one for contentLoadingView would silently exchange the two fields.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = Resources2.Id.moreImage;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = Resources2.Id.shapeLinearLayout;
      ShapeLinearLayout shapeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout == null) {
        break missingId;
      }

      id = Resources2.Id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = Resources2.Id.loadingView;
      // The loadingView id feeds contentLoadingView, not the field named loadingView.
      LoadingView contentLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingView == null) {
        break missingId;
      }

      id = Resources2.Id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = Resources2.Id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Resources2.Id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Resources2.Id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Resources2.Id.extraRecyclerView;
      // The extraRecyclerView id feeds secondRecyclerView.
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = Resources2.Id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters. Several arguments share a type, such
      // as the two RecyclerView and the two LoadingView arguments, so a swap would still compile.
      return new ModuleCircleFragmentUserBinding((ConstraintLayout) rootView, titleText,
          avatarImage, inputEditText, loadingView, moreImage, shapeLinearLayout, actionContainer,
          contentLoadingView, counterText, scrollView, subtitleText, recyclerView,
          secondRecyclerView, footerText);
    }
    // Reached only after a break; the resource name of the saved id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
