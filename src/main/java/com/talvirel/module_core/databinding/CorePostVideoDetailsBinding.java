/*
 * Binds the core_post_video_details layout, whose root is a SideSwipeLayout, to a title component
 * and a FrameLayout content container. inflate builds the tree and passes it to bind, which looks
 * up the two children by ID. bind uses the root itself for swipeContainer, so rootView and
 * swipeContainer name one object.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_core.post.component.CorePostDetailTitleComponent;
import com.renvator.module_common.widget.side.SideSwipeLayout;

import app.resources4.R;

public final class CorePostVideoDetailsBinding implements ViewBinding {
  @NonNull
  public final SideSwipeLayout rootView;

  @NonNull
  public final CorePostDetailTitleComponent titleComponent;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final SideSwipeLayout swipeContainer;

  public CorePostVideoDetailsBinding(@NonNull SideSwipeLayout rootView,
      @NonNull CorePostDetailTitleComponent titleComponent,
      @NonNull FrameLayout contentContainer, @NonNull SideSwipeLayout swipeContainer) {
    this.rootView = rootView;
    this.titleComponent = titleComponent;
    this.contentContainer = contentContainer;
    // swipeContainer is set from the same reference as rootView when built by bind, so changes
    // through either field affect the same view.
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SideSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation with attaching turned off.
    View root = inflater.inflate(R.layout.core_post_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostVideoDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title component is checked first. If it is missing, content_container is never looked
      // up and the message names title_component.
      id = R.id.title_component;
      CorePostDetailTitleComponent titleComponent = ViewBindings.findChildViewById(rootView, id);
      if (titleComponent == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // No ID lookup happens for swipeContainer; the root is cast instead. A root of another class
      // throws ClassCastException here, after both children were found.
      SideSwipeLayout swipeContainer = (SideSwipeLayout) rootView;

      // The same view is passed twice, filling both rootView and swipeContainer.
      return new CorePostVideoDetailsBinding(swipeContainer, titleComponent,
          contentContainer, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
