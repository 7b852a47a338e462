/*
 * Gives typed access to the topic homepage layout: its root, fourteen child views, and a nested
 * binding for the profile header title. Inflation goes through bind, which looks up each child by
 * id in a fixed order and stops at the first one it cannot find. The view under title_bar is not
 * stored directly; it is passed to CoreTopicProfileHeaderTitleBinding.bind, and that nested
 * binding becomes a field. The binding object holds only these references.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirel.module_core.post.component.CorePostPublishStateComponent;
import com.renvator.module_common.widget.refresh.BaseRefreshMaterialHeader;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.resources4.R;

public final class CoreActivityTopicHomepageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CorePostPublishStateComponent publishStateComponent;

  @NonNull
  public final BaseRefreshMaterialHeader refreshHeader;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeRelativeLayout shapeLayout;

  /**
   * This field is a binding object, not a view; reach the header's views through its own fields
   * and its root through its getRoot.
   */
  @NonNull
  public final CoreTopicProfileHeaderTitleBinding profileHeaderBinding;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FontWeightTextView primaryText;

  @NonNull
  public final FontWeightTextView secondaryText;

  public CoreActivityTopicHomepageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CorePostPublishStateComponent publishStateComponent,
      @NonNull BaseRefreshMaterialHeader refreshHeader, @NonNull LinearLayout headerContainer,
      @NonNull MagicIndicator tabIndicator, @NonNull ViewPager2 viewPager,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ShapeRelativeLayout shapeLayout,
      @NonNull CoreTopicProfileHeaderTitleBinding profileHeaderBinding,
      @NonNull LinearLayout contentContainer, @NonNull FontWeightTextView primaryText,
      @NonNull FontWeightTextView secondaryText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.publishStateComponent = publishStateComponent;
    this.refreshHeader = refreshHeader;
    this.headerContainer = headerContainer;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.refreshLayout = refreshLayout;
    this.shapeLayout = shapeLayout;
    this.profileHeaderBinding = profileHeaderBinding;
    this.contentContainer = contentContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityTopicHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attach means the root's layout params from XML are not
    // resolved against a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivityTopicHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and bind receives it
    // directly; a true attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.Layout2.core_activity_topic_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivityTopicHomepageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup, with id naming the failure. For
    // example, if topic_view_pager is absent, the first six lookups succeed, id holds
    // R.Id.topic_view_pager, and the remaining lookups and the nested bind never run.
    missingId: {
      id = R.Id.topic_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.Id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.Id.publish_state_component;
      CorePostPublishStateComponent publishStateComponent = ViewBindings.findChildViewById(rootView, id);
      if (publishStateComponent == null) {
        break missingId;
      }

      id = R.Id.refresh_header;
      BaseRefreshMaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.Id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.Id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.Id.topic_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.Id.topic_first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.Id.topic_second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.Id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.Id.shape_layout;
      ShapeRelativeLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      // A missing title_bar view is reported by this method like any other. Once the view is
      // found, it is handed to the nested binding's bind before the lookups that follow, so that
      // nested call runs only after the eleven earlier children have been found.
      id = R.Id.title_bar;
      View profileHeaderBinding = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderBinding == null) {
        break missingId;
      }
      CoreTopicProfileHeaderTitleBinding binding_profileHeaderBinding = CoreTopicProfileHeaderTitleBinding.bind(profileHeaderBinding);

      id = R.Id.topic_content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.Id.primary_text;
      FontWeightTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.Id.secondary_text;
      FontWeightTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; any other root type fails here with a
      // ClassCastException after all lookups have succeeded.
      return new CoreActivityTopicHomepageBinding((RelativeLayout) rootView, appBar,
          collapsingToolbar, publishStateComponent, refreshHeader, headerContainer, tabIndicator,
          viewPager, firstImage, secondImage, refreshLayout, shapeLayout,
          binding_profileHeaderBinding, contentContainer, primaryText, secondaryText);
    }
    // getResourceName returns the package-qualified name of the failing id, such as
    // id/secondary_text after the package, so the message identifies the exact layout child that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
