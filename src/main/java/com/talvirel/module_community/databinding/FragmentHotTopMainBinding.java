/*
 * Binds the fragment_hot_top_main layout: a LinearLayout root whose tree holds an app bar with a
 * collapsing toolbar, a content container, a refresh header and layout, a hot-topic component, a
 * card, a tab indicator, two inner linear layouts and a divider. inflate creates the tree and
 * hands it to bind, which resolves all twelve children by id in a fixed order. bind then passes
 * them, with the root, to the constructor. Each view is then held in a public final field, so
 * callers reach it without calling findViewById. A missing or mistyped child makes bind throw
 * before any binding exists, so layout and binding must change together.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirel.module_community.square.component.RecommendHotTopicComponent;
import com.renvator.module_common.widget.refresh.BaseRefreshMaterialHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

import resources.R;

/** A view binding for the 'fragment_hot_top_main' layout resource. */
public final class FragmentHotTopMainBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns it and bind casts it to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final BaseRefreshMaterialHeader refreshHeader;

  @NonNull
  public final RecommendHotTopicComponent hotTopicComponent;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Declared as plain View, so any view class with the divider id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public static FragmentHotTopMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotTopMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent. The root is
    // then added only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_hot_top_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FragmentHotTopMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout contentContainer,
      @NonNull BaseRefreshMaterialHeader refreshHeader,
      @NonNull RecommendHotTopicComponent hotTopicComponent, @NonNull CardView cardView,
      @NonNull LinearLayout topLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ShapeLinearLayout shapeLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout bottomLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentContainer = contentContainer;
    this.refreshHeader = refreshHeader;
    this.hotTopicComponent = hotTopicComponent;
    this.cardView = cardView;
    this.topLayout = topLayout;
    this.refreshLayout = refreshLayout;
    this.shapeLayout = shapeLayout;
    this.magicIndicator = magicIndicator;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotTopMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Every step stores its id before searching, so a break leaves id set to the first child not
    // found and skips all later searches. If card_view is absent, for example, the message names
    // card_view, and top_layout through divider are never looked up.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById looks only below rootView, and its result is cast to the declared type.
      // A view with this id but another class throws ClassCastException rather than breaking out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      BaseRefreshMaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.hot_topic_component;
      RecommendHotTopicComponent hotTopicComponent = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicComponent == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Ids are looked up in a fixed sequence, so with several ids absent only the earliest is
      // reported. Fixing one may then reveal the next on the following run.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shape_layout;
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Because divider is typed as View, only a missing id can fail this step, never a type
      // mismatch.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException.
      return new FragmentHotTopMainBinding((LinearLayout) rootView, appBar, collapsingToolbar,
          contentContainer, refreshHeader, hotTopicComponent, cardView, topLayout, refreshLayout,
          shapeLayout, magicIndicator, bottomLayout, divider);
    }
    // getResourceName maps the stored numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
