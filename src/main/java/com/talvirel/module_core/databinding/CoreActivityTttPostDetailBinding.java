/*
 * Binds the two-frame post detail layout. The inflate overloads inflate it, and bind resolves a
 * top FrameLayout and a second FrameLayout inside a SideSwipeLayout root, throwing with the
 * resource name of the first missing id.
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

import com.renvator.module_common.widget.side.SideSwipeLayout;

import app.resources4.R;

public final class CoreActivityTttPostDetailBinding implements ViewBinding {
  @NonNull
  public final SideSwipeLayout rootView;

  @NonNull
  public final FrameLayout topFrame;

  /**
   * Bound from R.Id.frame_container, not from a bottom-named id, so the layout must keep that id
   * on this frame.
   */
  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final SideSwipeLayout swipeLayout;

  public CoreActivityTttPostDetailBinding(@NonNull SideSwipeLayout rootView,
      @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame,
      @NonNull SideSwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SideSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityTttPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only supplies layout params, then adds the root manually.
   * A null parent with attachToParent true makes addView throw.
   */
  @NonNull
  public static CoreActivityTttPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.Layout2.core_activity_ttt_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivityTttPostDetailBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so when a break leaves the block it names the view that
    // was missing. top_frame is checked before frame_container.
    int id;
    missingId: {
      id = R.Id.top_frame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.Id.frame_container;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      // The root and swipeLayout are the same object; a root of any other type fails this cast.
      SideSwipeLayout swipeLayout = (SideSwipeLayout) rootView;

      return new CoreActivityTttPostDetailBinding((SideSwipeLayout) rootView, topFrame, bottomFrame,
          swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
