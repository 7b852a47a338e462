/*
 * Binds the my-collection page layout: a header with back, title and right icons, a search field,
 * two indicator bars, a content area, an empty-state area and a ViewPager2. inflate creates the
 * tree from the layout resource and passes its root to bind. bind resolves fourteen child views
 * one by one, in the order of the fields. It either returns a binding in which every field is set,
 * or it throws naming the first absent id. Nothing in the class holds state beyond these final
 * references.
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

public final class ActivityMyCollectionPageBinding implements ViewBinding {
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
   * tabIndicator and pageIndicator share the MagicIndicator class but come from different ids,
   * tab_indicator and page_indicator. They are two separate widgets and must not be swapped when
   * wiring navigators.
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
   * Declared as plain View, so bind accepts any widget class under the divider id. Callers get
   * only the View API for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores its arguments as given, with no checks. Only bind guarantees that every reference is
   * non-null and taken from the same inflated tree.
   */
  public ActivityMyCollectionPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView titleText, @NonNull ImageView rightIcon,
      @NonNull AppCompatEditText searchEdit, @NonNull AppCompatImageView searchIcon,
      @NonNull MagicIndicator tabIndicator, @NonNull ConstraintLayout contentLayout,
      @NonNull MagicIndicator pageIndicator, @NonNull ShapeLinearLayout shapeLayout,
      @NonNull LinearLayout emptyLayout, @NonNull View divider, @NonNull TextView emptyText,
      @NonNull ViewPager2 viewPager) {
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
  public static ActivityMyCollectionPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so XML layout parameters on the root are dropped until some
    // container adds the root and supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. Attaching,
    // when requested, happens through addView on the next lines, and that needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.activity_my_collection_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups go through ViewBindings.findChildViewById, which searches only beneath
    // rootView's children, never rootView itself. A missing id breaks out at once and leaves id
    // naming it. If, say, search_edit is absent, id equals search_edit at the break, and
    // search_icon onward is never looked up.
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

      // The LinearLayout cast fails with ClassCastException if the layout's root element is of
      // another type.
      return new ActivityMyCollectionPageBinding((LinearLayout) rootView, backIcon, titleText,
          rightIcon, searchEdit, searchIcon, tabIndicator, contentLayout, pageIndicator,
          shapeLayout, emptyLayout, divider, emptyText, viewPager);
    }
    // Only a break reaches this point. The numeric id is converted to its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
