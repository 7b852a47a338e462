/*
 * Binds the fragment_user layout, built from an app bar with a collapsing toolbar, header views, a
 * page indicator with a ViewPager2, a refresh layout and loading and state views, all under a
 * FrameLayout root. inflate creates the tree and passes its root to bind, which checks the
 * fourteen required child IDs in turn; two of them are included layouts wrapped in their own
 * bindings. Only when every lookup succeeds does bind construct the instance, so all fifteen
 * fields are set together; otherwise it throws with the first missing ID.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirel.module_core.post.component.CorePostPublishStateComponent;
import com.renvator.module_common.widget.loading.LoadingView;
import com.renvator.module_common.widget.loading.StateBackView;
import com.renvator.module_user.component.UserCircleAndGroupComponent;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res.AppResources;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CorePostPublishStateComponent publishStateComponent;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Nested binding for the included header title layout; its own views are reached through this
   * object.
   */
  @NonNull
  public final UserProfileHeaderTitlelayoutBinding headerTitleLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateBackView stateBackView;

  @NonNull
  public final UserCircleAndGroupComponent circleAndGroupComponent;

  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * Nested binding for the included header component layout, the last one bound in bind.
   */
  @NonNull
  public final UserProfileHeaderComponentBinding headerComponentLayout;

  /**
   * Takes every view already resolved and does no lookups or checks of its own, so code calling it
   * directly must supply the right instances.
   */
  public FragmentUserBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LoadingView loadingView, @NonNull CorePostPublishStateComponent publishStateComponent,
      @NonNull FrameLayout contentLayout,
      @NonNull UserProfileHeaderTitlelayoutBinding headerTitleLayout,
      @NonNull AppCompatImageView backImage, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StateBackView stateBackView,
      @NonNull UserCircleAndGroupComponent circleAndGroupComponent,
      @NonNull AppCompatImageView avatarImage,
      @NonNull UserProfileHeaderComponentBinding headerComponentLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.loadingView = loadingView;
    this.publishStateComponent = publishStateComponent;
    this.contentLayout = contentLayout;
    this.headerTitleLayout = headerTitleLayout;
    this.backImage = backImage;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.refreshLayout = refreshLayout;
    this.stateBackView = stateBackView;
    this.circleAndGroupComponent = circleAndGroupComponent;
    this.avatarImage = avatarImage;
    this.headerComponentLayout = headerComponentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout because bind casts the root to that type.
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the inflated root, which bind needs;
    // addView below does the attaching when asked, and needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fourteen lookups run in this fixed order and id is set before each one, so a break
    // leaves the ID of the first missing view in id for the message after the block.
    missingId: {
      id = AppResources.Id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = AppResources.Id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = AppResources.Id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = AppResources.Id.publish_state_component;
      CorePostPublishStateComponent publishStateComponent = ViewBindings.findChildViewById(rootView, id);
      if (publishStateComponent == null) {
        break missingId;
      }

      id = AppResources.Id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.header_title_layout;
      View headerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleLayout == null) {
        break missingId;
      }
      // Bound right after its null check; the nested bind sees only the included view, not the
      // rest of this layout.
      UserProfileHeaderTitlelayoutBinding binding_headerTitleLayout = UserProfileHeaderTitlelayoutBinding.bind(headerTitleLayout);

      id = AppResources.Id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = AppResources.Id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = AppResources.Id.view_pager;
      // Typed lookups rely on the view at each ID being of the declared class; a view of another
      // class under the same ID fails with a ClassCastException rather than the missing-view
      // message.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = AppResources.Id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = AppResources.Id.state_back_view;
      StateBackView stateBackView = ViewBindings.findChildViewById(rootView, id);
      if (stateBackView == null) {
        break missingId;
      }

      id = AppResources.Id.circle_and_group_component;
      UserCircleAndGroupComponent circleAndGroupComponent = ViewBindings.findChildViewById(rootView, id);
      if (circleAndGroupComponent == null) {
        break missingId;
      }

      id = AppResources.Id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AppResources.Id.header_component_layout;
      View headerComponentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerComponentLayout == null) {
        break missingId;
      }
      UserProfileHeaderComponentBinding binding_headerComponentLayout = UserProfileHeaderComponentBinding.bind(headerComponentLayout);

      // Passes the two nested bindings, not the raw included views, in the constructor's parameter
      // positions; the root cast throws ClassCastException if the top element is not a
      // FrameLayout.
      return new FragmentUserBinding((FrameLayout) rootView, appBarLayout, collapsingToolbar,
          loadingView, publishStateComponent, contentLayout, binding_headerTitleLayout, backImage,
          magicIndicator, viewPager, refreshLayout, stateBackView, circleAndGroupComponent,
          avatarImage, binding_headerComponentLayout);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
