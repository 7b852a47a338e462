/*
 * Binds the my-like page layout, whose views and ids match the collection page: header icons and
 * title, a search field and icon, two MagicIndicator bars, a content ConstraintLayout, an
 * empty-state area and a ViewPager2. Either inflate call creates the tree and delegates to bind.
 * bind walks the ids in declaration order and builds the binding only when all fourteen are found.
 * A binding therefore never holds a null view, and the fields are final, so it stays fixed for its
 * lifetime.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res.AppResources;

public final class ActivityMyLikePageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * tab_indicator and page_indicator resolve to two distinct MagicIndicator instances, so code
   * that sets up one bar does not affect the other.
   */
  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MagicIndicator pageIndicator;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Plain View type: whatever class the layout uses under this id is accepted without a cast
   * check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Performs no validation. Building one by hand skips the non-null guarantee that bind gives.
   */
  public ActivityMyLikePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView titleText, @NonNull ImageView rightIcon, @NonNull AppCompatEditText searchEdit,
      @NonNull AppCompatImageView searchIcon, @NonNull MagicIndicator tabIndicator,
      @NonNull ConstraintLayout contentLayout, @NonNull MagicIndicator pageIndicator,
      @NonNull ShapeLinearLayout shapeLayout, @NonNull LinearLayout emptyLayout,
      @NonNull View divider, @NonNull TextView emptyText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.rightIcon = rightIcon;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.tabIndicator = tabIndicator;
    this.contentLayout = contentLayout;
    this.pageIndicator = pageIndicator;
    this.shapeLayout = shapeLayout;
    this.emptyLayout = emptyLayout;
    this.divider = divider;
    this.emptyText = emptyText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLikePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root receives no LayoutParams until a caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLikePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater generate matching LayoutParams, while attachToRoot
    // false keeps the return value the layout root. Attaching is done manually afterwards, so
    // attachToParent true requires a parent.
    View root = inflater.inflate(AppResources.Layout2.activity_my_like_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLikePageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The label scopes the lookups so that any null jumps past the constructor call.
    // findChildViewById searches only under rootView's children. For example, if content_layout is
    // absent, id holds content_layout at the break, and page_indicator through view_pager are not
    // searched.
    missingId: {
      id = AppResources.Id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = AppResources.Id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = AppResources.Id.search_edit;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = AppResources.Id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = AppResources.Id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = AppResources.Id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.page_indicator;
      MagicIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = AppResources.Id.shape_layout;
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = AppResources.Id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AppResources.Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.Id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = AppResources.Id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all children resolve. A root of another type
      // still fails here with ClassCastException.
      return new ActivityMyLikePageBinding((LinearLayout) rootView, backIcon, titleText, rightIcon,
          searchEdit, searchIcon, tabIndicator, contentLayout, pageIndicator, shapeLayout,
          emptyLayout, divider, emptyText, viewPager);
    }
    // id holds the missing view's id, because a break is the only way to reach this line, and
    // getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
