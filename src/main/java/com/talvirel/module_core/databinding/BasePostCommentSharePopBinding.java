/*
 * Gives typed access to the views of the comment and share popup layout: a close button, a
 * divider, a mask, the popup panel, a quick action panel and three RecyclerViews. inflate builds
 * the layout and passes its root to bind. bind looks up eight children by id in a fixed order and
 * throws, naming the first one missing. rvCanShowActionPannel gets no lookup at all; bind fills it
 * with the root RelativeLayout, so it and rootView are the same object.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;

import app.resources4.R;

public final class BasePostCommentSharePopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineSplitterTopCommentShare;

  @NonNull
  public final View maskView;

  @NonNull
  public final ConstraintLayout pannelCommentSharePop;

  @NonNull
  public final ShapeLinearLayout quickActionPannelPostDetailMore;

  @NonNull
  public final RecyclerView rvActionPannelPostDetailMore;

  @NonNull
  public final RecyclerView rvCanShowAction;

  /**
   * When built by bind, this is the root view itself, not a separate child.
   */
  @NonNull
  public final RelativeLayout rvCanShowActionPannel;

  @NonNull
  public final RecyclerView rvMoreAction;

  /**
   * Stores the references as given, without checks; bind is where each one is tested for null
   * before this runs.
   */
  public BasePostCommentSharePopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull View lineSplitterTopCommentShare,
      @NonNull View maskView, @NonNull ConstraintLayout pannelCommentSharePop,
      @NonNull ShapeLinearLayout quickActionPannelPostDetailMore,
      @NonNull RecyclerView rvActionPannelPostDetailMore,
      @NonNull RecyclerView rvCanShowAction, @NonNull RelativeLayout rvCanShowActionPannel,
      @NonNull RecyclerView rvMoreAction) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lineSplitterTopCommentShare = lineSplitterTopCommentShare;
    this.maskView = maskView;
    this.pannelCommentSharePop = pannelCommentSharePop;
    this.quickActionPannelPostDetailMore = quickActionPannelPostDetailMore;
    this.rvActionPannelPostDetailMore = rvActionPannelPostDetailMore;
    this.rvCanShowAction = rvCanShowAction;
    this.rvCanShowActionPannel = rvCanShowActionPannel;
    this.rvMoreAction = rvMoreAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePostCommentSharePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePostCommentSharePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; if attachToParent is true the
    // root is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout2.base_post_comment_share_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePostCommentSharePopBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so breaking out of the block leaves id at the view
    // that was missing. If btn_close through mask_view exist but pannel_comment_share_pop does
    // not, the exception names pannel_comment_share_pop.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.line_splitter_top_comment_share;
      View lineSplitterTopCommentShare = ViewBindings.findChildViewById(rootView, id);
      if (lineSplitterTopCommentShare == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.pannel_comment_share_pop;
      ConstraintLayout pannelCommentSharePop = ViewBindings.findChildViewById(rootView, id);
      if (pannelCommentSharePop == null) {
        break missingId;
      }

      id = R.id.quick_action_pannel_post_detail_more;
      ShapeLinearLayout quickActionPannelPostDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (quickActionPannelPostDetailMore == null) {
        break missingId;
      }

      id = R.id.rv_action_pannel_post_detail_more;
      RecyclerView rvActionPannelPostDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (rvActionPannelPostDetailMore == null) {
        break missingId;
      }

      id = R.id.rv_can_show_action;
      RecyclerView rvCanShowAction = ViewBindings.findChildViewById(rootView, id);
      if (rvCanShowAction == null) {
        break missingId;
      }

      id = R.id.rv_more_action;
      RecyclerView rvMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreAction == null) {
        break missingId;
      }

      // The root is cast twice, once as rootView and once as rvCanShowActionPannel; a root that is
      // not a RelativeLayout throws ClassCastException here.
      return new BasePostCommentSharePopBinding((RelativeLayout) rootView, btnClose,
          lineSplitterTopCommentShare, maskView, pannelCommentSharePop,
          quickActionPannelPostDetailMore, rvActionPannelPostDetailMore, rvCanShowAction,
          (RelativeLayout) rootView, rvMoreAction);
    }
    // Converts the missing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
