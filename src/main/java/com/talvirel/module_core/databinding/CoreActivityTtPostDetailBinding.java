/*
 * Wraps the inflated post detail layout, whose root is a SideSwipeLayout, and gives callers typed
 * references to its app bar, title, user and header components, tab indicator, pager, top and
 * bottom containers, comment bar and error view. The inflate overloads inflate the layout resource
 * and pass the root to bind. bind resolves every required child by id and either builds the
 * binding or throws, naming the first id it could not find. All references are final, so a binding
 * reflects the view tree as it was when bind ran.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talvirel.module_core.post.component.CorePostBottomCommentComponent;
import com.talvirel.module_core.post.component.CorePostDetailHeaderComponent;
import com.talvirel.module_core.post.component.CorePostDetailTitleComponent;
import com.talvirel.module_core.post.component.CorePostDetailUserComponent;
import com.talvirel.module_core.post.component.CorePostErrorDetailComponent;
import com.renvator.module_common.widget.side.SideSwipeLayout;
import com.renvator.module_common.widget.viewpager.ScrollViewViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.resources4.R;

/**
 * Holds one final reference per required view; a binding created through bind never has a null
 * field.
 */
public final class CoreActivityTtPostDetailBinding implements ViewBinding {
  @NonNull
  public final SideSwipeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CorePostBottomCommentComponent bottomComment;

  @NonNull
  public final CorePostDetailTitleComponent detailTitle;

  @NonNull
  public final ScrollViewViewPager viewPager;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final CorePostDetailUserComponent userInfo;

  @NonNull
  public final CorePostDetailHeaderComponent header;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Same object as rootView, since bind assigns the cast root to both constructor parameters.
   */
  @NonNull
  public final SideSwipeLayout swipeLayout;

  @NonNull
  public final CorePostErrorDetailComponent errorView;

  public CoreActivityTtPostDetailBinding(@NonNull SideSwipeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CorePostBottomCommentComponent bottomComment,
      @NonNull CorePostDetailTitleComponent detailTitle, @NonNull ScrollViewViewPager viewPager,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
      @NonNull MagicIndicator tabIndicator, @NonNull CorePostDetailUserComponent userInfo,
      @NonNull CorePostDetailHeaderComponent header, @NonNull FrameLayout frameContainer,
      @NonNull SideSwipeLayout swipeLayout, @NonNull CorePostErrorDetailComponent errorView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomComment = bottomComment;
    this.detailTitle = detailTitle;
    this.viewPager = viewPager;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.tabIndicator = tabIndicator;
    this.userInfo = userInfo;
    this.header = header;
    this.frameContainer = frameContainer;
    this.swipeLayout = swipeLayout;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public SideSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityTtPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params, and the root
   * is added to parent here when asked. parent must be non-null whenever attachToParent is true,
   * or addView throws.
   */
  @NonNull
  public static CoreActivityTtPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.Layout2.core_activity_tt_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in field order inside the labeled block. The id variable always
   * holds the id tried last, so a break leaves it naming the missing view. Example: if app_bar is
   * found but bottom_comment is not, id is R.Id.bottom_comment when the block exits, and the
   * message ends with that id's resource name.
   */
  @NonNull
  public static CoreActivityTtPostDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.Id.app_bar;
      // findChildViewById is generic, so a view that has this id but a different class fails here
      // with ClassCastException rather than returning null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.Id.bottom_comment;
      CorePostBottomCommentComponent bottomComment = ViewBindings.findChildViewById(rootView, id);
      if (bottomComment == null) {
        break missingId;
      }

      id = R.Id.detail_title;
      CorePostDetailTitleComponent detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.Id.view_pager;
      ScrollViewViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.Id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.Id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.Id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.Id.user_info;
      CorePostDetailUserComponent userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.Id.header;
      CorePostDetailHeaderComponent header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.Id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The root itself is the swipe layout; the cast throws ClassCastException if the inflated
      // root is any other view type.
      SideSwipeLayout swipeLayout = (SideSwipeLayout) rootView;

      id = R.Id.error_view;
      CorePostErrorDetailComponent errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      return new CoreActivityTtPostDetailBinding((SideSwipeLayout) rootView, appBar,
          bottomComment, detailTitle, viewPager, topLayout, bottomLayout, tabIndicator, userInfo,
          header, frameContainer, swipeLayout, errorView);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
