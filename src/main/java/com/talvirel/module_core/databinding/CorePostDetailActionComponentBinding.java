/*
 * Holds final references to the fourteen views of the post detail action layout: a FrameLayout
 * root, plus icon, count text and container views for collect, comment, like and share, and a
 * RelativeLayout more container. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the thirteen children under that root in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources4.R;

public final class CorePostDetailActionComponentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView collectIcon;

  @NonNull
  public final LinearLayout collectContainer;

  @NonNull
  public final AppCompatTextView collectCountText;

  @NonNull
  public final AppCompatImageView commentIcon;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final AppCompatTextView commentCountText;

  /**
   * Filled from the id item_layout rather than a like-named id, so this field depends on that id
   * in the layout.
   */
  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final AppCompatTextView likeCountText;

  @NonNull
  public final AppCompatImageView likeIcon;

  /**
   * The only container typed RelativeLayout. If the layout's view with this id has another type,
   * bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout moreContainer;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final AppCompatTextView shareCountText;

  @NonNull
  public final AppCompatImageView shareIcon;

  /**
   * Arguments are positional and several share a type, so swapping two image views or two count
   * texts at a call site still compiles but binds the wrong views. bind is the caller that keeps
   * this order.
   */
  public CorePostDetailActionComponentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView collectIcon, @NonNull AppCompatImageView commentIcon,
      @NonNull AppCompatImageView likeIcon, @NonNull AppCompatImageView shareIcon,
      @NonNull LinearLayout collectContainer, @NonNull LinearLayout commentContainer,
      @NonNull LinearLayout likeContainer, @NonNull RelativeLayout moreContainer,
      @NonNull LinearLayout shareContainer, @NonNull AppCompatTextView collectCountText,
      @NonNull AppCompatTextView commentCountText, @NonNull AppCompatTextView shareCountText,
      @NonNull AppCompatTextView likeCountText) {
    this.rootView = rootView;
    this.collectIcon = collectIcon;
    this.commentIcon = commentIcon;
    this.likeIcon = likeIcon;
    this.shareIcon = shareIcon;
    this.collectContainer = collectContainer;
    this.commentContainer = commentContainer;
    this.likeContainer = likeContainer;
    this.moreContainer = moreContainer;
    this.shareContainer = shareContainer;
    this.collectCountText = collectCountText;
    this.commentCountText = commentCountText;
    this.shareCountText = shareCountText;
    this.likeCountText = likeCountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostDetailActionComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostDetailActionComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root, which bind needs, rather than
    // the parent. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout2.core_post_detail_action_component, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostDetailActionComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it on the view that
    // was not found.
    missingId: {
      // Lookups run in this order and stop at the first null, so only the first missing id is
      // reported even if several are absent.
      id = R.id.collect_icon;
      AppCompatImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      AppCompatImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.like_icon;
      AppCompatImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.collect_container;
      LinearLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.comment_container;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.more_container;
      RelativeLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.collect_count_text;
      AppCompatTextView collectCountText = ViewBindings.findChildViewById(rootView, id);
      if (collectCountText == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      AppCompatTextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.share_count_text;
      AppCompatTextView shareCountText = ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      AppCompatTextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all thirteen lookups succeed, and throws
      // ClassCastException if the layout root is another type.
      return new CorePostDetailActionComponentBinding((FrameLayout) rootView, collectIcon,
          commentIcon, likeIcon, shareIcon, collectContainer, commentContainer,
          likeContainer, moreContainer, shareContainer, collectCountText,
          commentCountText, shareCountText, likeCountText);
    }
    // getResourceName returns the package:type/entry form. For example, if collect_icon is found
    // but comment_icon is not, the message ends with the comment_icon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
