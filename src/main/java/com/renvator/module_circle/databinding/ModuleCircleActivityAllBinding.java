/*
 * Holds the views of one search-style screen layout: back and action images, a search field, two
 * fragment containers, a loading view, a list and a toolbar. Each view is looked up once by ID and
 * kept in a public final field. inflate builds the tree from the layout resource and hands it to
 * bind, and bind can also wrap a view inflated elsewhere. contentLayout is the root itself. The
 * first absent child ends binding with a NullPointerException carrying its resource name.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_circle.R;
import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.loading.LoadingView;

public final class ModuleCircleActivityAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView imageAction;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Same object as rootView; bind casts the root instead of looking it up by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FragmentContainerView secondFragmentContainer;

  @NonNull
  public final CommonToolBar toolBar;

  /**
   * Public, so a caller can build an instance from any views and skip the ID checks that bind
   * performs.
   */
  public ModuleCircleActivityAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageBack, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView imageAction,
      @NonNull ShapeLinearLayout shapeLayout, @NonNull LoadingView loadingView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull FragmentContainerView secondFragmentContainer, @NonNull CommonToolBar toolBar) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.fragmentContainer = fragmentContainer;
    this.searchInput = searchInput;
    this.imageAction = imageAction;
    this.shapeLayout = shapeLayout;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.secondFragmentContainer = secondFragmentContainer;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCircleActivityAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCircleActivityAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_circle_activity_all, parent, false);
    // The attach is done here rather than by the inflater, because inflating with attach true
    // returns the parent, not the new root. A null parent with attachToParent true fails on this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCircleActivityAllBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss. Example: if search_input is
    // absent, imageBack and fragmentContainer bind, the block exits with id = R.id.search_input,
    // and the message ends in a name of the form package:id/search_input.
    missingId: {
      id = R.id.image_back;
      // findChildViewById is generic, so a view with this ID but another class raises
      // ClassCastException at this assignment instead of giving null.
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.image_action;
      AppCompatImageView imageAction = ViewBindings.findChildViewById(rootView, id);
      if (imageAction == null) {
        break missingId;
      }

      id = R.id.shape_layout;
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This cast needs no ID and leaves id unchanged. A root that is not a ConstraintLayout
      // throws ClassCastException here, after six lookups have already passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_fragment_container;
      FragmentContainerView secondFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ModuleCircleActivityAllBinding((ConstraintLayout) rootView, imageBack,
          fragmentContainer, searchInput, imageAction, shapeLayout, loadingView, contentLayout,
          recyclerView, secondFragmentContainer, toolBar);
    }
    // Turns the numeric ID into its package:type/entry name so the error message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
