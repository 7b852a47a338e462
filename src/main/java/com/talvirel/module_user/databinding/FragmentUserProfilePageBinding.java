/*
 * Binds the fragment_user_profile_page layout to typed fields, covering an app bar, loading and
 * state views, a pager with its indicator, a refresh layout and two included header layouts. The
 * inflate overloads build the tree and pass it to bind. bind finds each child by id in a fixed
 * order, wraps the two includes in their own bindings, and calls the constructor only if every
 * lookup succeeds. All fields are final and fixed for the life of the instance, and getRoot hands
 * back the RelativeLayout that was bound.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirel.module_core.post.component.CorePostPublishStateComponent;
import com.renvator.module_common.widget.loading.LoadingView;
import com.renvator.module_common.widget.loading.StateBackView;
import com.renvator.module_user.component.UserCircleAndGroupComponent;

import net.lucode.hackware.magicindicator.MagicIndicator;

import res.R;

public final class FragmentUserProfilePageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CorePostPublishStateComponent publishStateComponent;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds a binding for an included layout, so its inner views are read through this object's
   * fields and not directly from here.
   */
  @NonNull
  public final UserProfileHeaderTitlelayoutBinding headerTitleLayout;

  /**
   * Filled from R.id.profileImageView, so a missing view is reported under that name, not under
   * imageView.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateBackView stateBackView;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout;

  @NonNull
  public final UserCircleAndGroupComponent circleAndGroupComponent;

  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final AppCompatImageView secondImageView;

  /**
   * Holds the second included layout binding, which is bound last, after all the plain views are
   * found.
   */
  @NonNull
  public final UserProfileHeaderComponentBinding headerComponent;

  @NonNull
  public static FragmentUserProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, while the parent is still passed so the root gets
    // matching layout params.
    View root = inflater.inflate(R.layout.fragment_user_profile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfilePageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out to the error path with id left at the failed lookup, so
    // the lookup order decides what is reported. If both magicIndicator and viewPager are missing,
    // the message names magicIndicator.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.publishStateComponent;
      CorePostPublishStateComponent publishStateComponent = ViewBindings.findChildViewById(rootView, id);
      if (publishStateComponent == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.headerTitleLayout;
      // An include is first found as a plain View, so this null check covers the include as a
      // whole before its inner views are bound.
      View headerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleLayout == null) {
        break missingId;
      }
      // This bind runs before the remaining lookups, so if the include lacks one of its own views,
      // that bind throws first, even when views further down are also missing.
      UserProfileHeaderTitlelayoutBinding _headerTitleLayout = UserProfileHeaderTitlelayoutBinding.bind(headerTitleLayout);

      // The field name and the id differ here, and the id variable carries R.id.profileImageView
      // into any error message.
      id = R.id.profileImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stateBackView;
      StateBackView stateBackView = ViewBindings.findChildViewById(rootView, id);
      if (stateBackView == null) {
        break missingId;
      }

      id = R.id.shapeRelativeLayout;
      ShapeRelativeLayout shapeRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout == null) {
        break missingId;
      }

      id = R.id.circleAndGroupComponent;
      UserCircleAndGroupComponent circleAndGroupComponent = ViewBindings.findChildViewById(rootView, id);
      if (circleAndGroupComponent == null) {
        break missingId;
      }

      id = R.id.firstImageView;
      AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.headerComponent;
      View headerComponent = ViewBindings.findChildViewById(rootView, id);
      if (headerComponent == null) {
        break missingId;
      }
      // Follows the same two steps as the header title include: the view is found by id, then its
      // contents are bound.
      UserProfileHeaderComponentBinding _headerComponent = UserProfileHeaderComponentBinding.bind(headerComponent);

      // Casting to RelativeLayout throws ClassCastException if the root is another type; the root
      // itself is not null-checked.
      return new FragmentUserProfilePageBinding((RelativeLayout) rootView, appBar, loadingView,
          publishStateComponent, placeholderView, frameLayout, _headerTitleLayout, imageView,
          linearLayout, magicIndicator, viewPager, refreshLayout, stateBackView, shapeRelativeLayout,
          circleAndGroupComponent, firstImageView, secondImageView, _headerComponent);
    }
    // Turns the id saved at the failed lookup into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentUserProfilePageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LoadingView loadingView,
      @NonNull CorePostPublishStateComponent publishStateComponent,
      @NonNull View placeholderView, @NonNull FrameLayout frameLayout,
      @NonNull UserProfileHeaderTitlelayoutBinding headerTitleLayout,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateBackView stateBackView,
      @NonNull ShapeRelativeLayout shapeRelativeLayout,
      @NonNull UserCircleAndGroupComponent circleAndGroupComponent,
      @NonNull AppCompatImageView firstImageView, @NonNull AppCompatImageView secondImageView,
      @NonNull UserProfileHeaderComponentBinding headerComponent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.loadingView = loadingView;
    this.publishStateComponent = publishStateComponent;
    this.placeholderView = placeholderView;
    this.frameLayout = frameLayout;
    this.headerTitleLayout = headerTitleLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.refreshLayout = refreshLayout;
    this.stateBackView = stateBackView;
    this.shapeRelativeLayout = shapeRelativeLayout;
    this.circleAndGroupComponent = circleAndGroupComponent;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.headerComponent = headerComponent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
