/*
 * Keeps typed references to the post video detail layout, whose root is a SideSwipeLayout holding
 * title, common panel, video detail, player and error components along with a relative container
 * and a frame container. Callers inflate through either inflate overload or pass an existing tree
 * to bind. bind finds every required child by id. It either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_core.post.component.CorePostDetailTitleComponent;
import com.talvirel.module_core.post.component.CorePostErrorDetailComponent;
import com.talvirel.module_core.post.component.CorePostVideoCommonPanelComponent;
import com.talvirel.module_core.post.component.CorePostVideoDetailComponent;
import com.talvirel.module_core.post.component.CorePostVideoDetailPlayerComponent;
import com.renvator.module_common.widget.side.SideSwipeLayout;

import app.resources4.R;

public final class CorePostPlayerVideoDetailBinding implements ViewBinding {
  /**
   * When bind builds the binding, this field and swipeLayout are the same object, because both
   * come from one cast of the root.
   */
  @NonNull
  public final SideSwipeLayout rootView;

  @NonNull
  public final CorePostDetailTitleComponent titleComponent;

  @NonNull
  public final CorePostVideoCommonPanelComponent commonPanel;

  @NonNull
  public final CorePostVideoDetailComponent videoDetail;

  @NonNull
  public final CorePostVideoDetailPlayerComponent playerComponent;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final SideSwipeLayout swipeLayout;

  @NonNull
  public final CorePostErrorDetailComponent errorComponent;

  /**
   * The constructor takes the root and the swipe layout as separate arguments, though bind passes
   * the same view for both.
   */
  public CorePostPlayerVideoDetailBinding(@NonNull SideSwipeLayout rootView,
      @NonNull CorePostDetailTitleComponent titleComponent,
      @NonNull CorePostVideoCommonPanelComponent commonPanel,
      @NonNull CorePostVideoDetailComponent videoDetail,
      @NonNull CorePostVideoDetailPlayerComponent playerComponent,
      @NonNull RelativeLayout relativeContainer, @NonNull FrameLayout frameContainer,
      @NonNull SideSwipeLayout swipeLayout, @NonNull CorePostErrorDetailComponent errorComponent) {
    this.rootView = rootView;
    this.titleComponent = titleComponent;
    this.commonPanel = commonPanel;
    this.videoDetail = videoDetail;
    this.playerComponent = playerComponent;
    this.relativeContainer = relativeContainer;
    this.frameContainer = frameContainer;
    this.swipeLayout = swipeLayout;
    this.errorComponent = errorComponent;
  }

  @Override
  @NonNull
  public SideSwipeLayout getRoot() {
    // Returns the root typed as SideSwipeLayout, the same view that swipeLayout holds when bind
    // built this binding.
    return rootView;
  }

  @NonNull
  public static CorePostPlayerVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostPlayerVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for the root's layout params, then attaches only on
    // request, so bind always receives the bare root.
    View root = inflater.inflate(R.layout2.core_post_player_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostPlayerVideoDetailBinding bind(@NonNull View rootView) {
    // After a break, this still names the lookup that failed, so the error message reports the
    // first absent child.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // Children are checked in this order, and the first absent one ends the block. For example,
      // a layout lacking common_panel breaks here with id equal to common_panel, before
      // video_detail is tried.
      id = R.id.title_component;
      CorePostDetailTitleComponent titleComponent = ViewBindings.findChildViewById(rootView, id);
      if (titleComponent == null) {
        break missingId;
      }

      id = R.id.common_panel;
      CorePostVideoCommonPanelComponent commonPanel = ViewBindings.findChildViewById(rootView, id);
      if (commonPanel == null) {
        break missingId;
      }

      id = R.id.video_detail;
      CorePostVideoDetailComponent videoDetail = ViewBindings.findChildViewById(rootView, id);
      if (videoDetail == null) {
        break missingId;
      }

      id = R.id.player_component;
      CorePostVideoDetailPlayerComponent playerComponent = ViewBindings.findChildViewById(rootView, id);
      if (playerComponent == null) {
        break missingId;
      }

      id = R.id.relative_container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The root view itself is also exposed as the swipe layout.
      SideSwipeLayout swipeLayout = (SideSwipeLayout) rootView;

      // This lookup runs after the root cast. A root that is not a SideSwipeLayout therefore
      // raises ClassCastException before a missing error_component could be reported.
      id = R.id.error_component;
      CorePostErrorDetailComponent errorComponent = ViewBindings.findChildViewById(rootView, id);
      if (errorComponent == null) {
        break missingId;
      }

      // Reached only after all seven id lookups found a view and the root cast succeeded.
      return new CorePostPlayerVideoDetailBinding((SideSwipeLayout) rootView, titleComponent,
          commonPanel, videoDetail, playerComponent, relativeContainer, frameContainer, swipeLayout,
          errorComponent);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
