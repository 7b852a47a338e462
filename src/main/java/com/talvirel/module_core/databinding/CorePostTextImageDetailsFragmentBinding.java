/*
 * Binds the core_post_text_image_details_fragment layout, whose root is a RelativeLayout, to typed
 * fields. The fields cover an app bar, a ScrollViewViewPager with a MagicIndicator, a LinearLayout
 * and four CorePost component views. inflate creates the tree, and bind resolves eight child IDs
 * in order. bind returns a binding only when all eight are found; otherwise it throws a
 * NullPointerException naming the first absent one. The constructor takes viewPager, linearLayout
 * and magicIndicator in a different order from the field declarations, and bind follows the
 * constructor's order.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talvirel.module_core.post.component.CorePostBottomCommentComponent;
import com.talvirel.module_core.post.component.CorePostDetailHeaderComponent;
import com.talvirel.module_core.post.component.CorePostDetailTitleComponent;
import com.talvirel.module_core.post.component.CorePostErrorDetailComponent;
import com.renvator.module_common.widget.viewpager.ScrollViewViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.resources4.R;

/**
 * Unlike the LinearLayout-rooted bindings in this package, getRoot here returns a RelativeLayout.
 */
public final class CorePostTextImageDetailsFragmentBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout root must be that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CorePostBottomCommentComponent bottomCommentComponent;

  @NonNull
  public final CorePostDetailTitleComponent detailTitleComponent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ScrollViewViewPager viewPager;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CorePostDetailHeaderComponent detailHeaderComponent;

  @NonNull
  public final CorePostErrorDetailComponent errorDetailComponent;

  /**
   * Parameter order is viewPager, linearLayout, magicIndicator. This differs from the field order,
   * so direct callers must follow this list and not the field list.
   */
  public CorePostTextImageDetailsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CorePostBottomCommentComponent bottomCommentComponent,
      @NonNull CorePostDetailTitleComponent detailTitleComponent,
      @NonNull ScrollViewViewPager viewPager, @NonNull LinearLayout linearLayout,
      @NonNull MagicIndicator magicIndicator,
      @NonNull CorePostDetailHeaderComponent detailHeaderComponent,
      @NonNull CorePostErrorDetailComponent errorDetailComponent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomCommentComponent = bottomCommentComponent;
    this.detailTitleComponent = detailTitleComponent;
    // Assigned by name, so the seventh parameter lands in the right field despite the ordering
    // difference.
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.linearLayout = linearLayout;
    this.detailHeaderComponent = detailHeaderComponent;
    this.errorDetailComponent = errorDetailComponent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostTextImageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostTextImageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false, so the conditional addView below is the only way the root joins
    // parent.
    View root = inflater.inflate(R.layout.core_post_text_image_details_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostTextImageDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to that view's ID. The return inside runs
    // only when all eight succeed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_comment_component;
      // Cast to CorePostBottomCommentComponent, so a different view class under this ID throws
      // ClassCastException, not the missing-view error.
      CorePostBottomCommentComponent bottomCommentComponent = ViewBindings.findChildViewById(rootView, id);
      if (bottomCommentComponent == null) {
        break missingId;
      }

      id = R.id.detail_title_component;
      CorePostDetailTitleComponent detailTitleComponent = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleComponent == null) {
        break missingId;
      }

      // The search is limited to the descendants of rootView, so a view_pager elsewhere in the
      // window is never matched.
      id = R.id.view_pager;
      ScrollViewViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.details_linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.detail_header_component;
      CorePostDetailHeaderComponent detailHeaderComponent = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderComponent == null) {
        break missingId;
      }

      id = R.id.error_detail_component;
      CorePostErrorDetailComponent errorDetailComponent = ViewBindings.findChildViewById(rootView, id);
      if (errorDetailComponent == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with viewPager before linearLayout and
      // magicIndicator.
      return new CorePostTextImageDetailsFragmentBinding((RelativeLayout) rootView, appBarLayout,
          bottomCommentComponent, detailTitleComponent, viewPager, linearLayout, magicIndicator,
          detailHeaderComponent, errorDetailComponent);
    }
    // Turns the failed int ID into its resource name; only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
