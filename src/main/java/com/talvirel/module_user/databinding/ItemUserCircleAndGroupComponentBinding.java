/*
 * Binds a row under a LinearLayout root holding a horizontal scroll view, a content layout, five
 * quick-entry tiles and a RecyclerView. Plain children are held as views, while each tile is found
 * as a plain View and wrapped by ItemUserQuickEntryTileBinding.bind, so the tile fields are nested
 * binding objects. bind walks the ids in a fixed order, builds each nested binding as soon as its
 * tile is found, and constructs the holder only after the list is found too.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class ItemUserCircleAndGroupComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up as its own child, separately from contentLayout; bind does not check that one sits
   * inside the other.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds a nested binding rather than a View, so the tile's own children are reached through it.
   */
  @NonNull
  public final ItemUserQuickEntryTileBinding entryOne;

  @NonNull
  public final ItemUserQuickEntryTileBinding entryTwo;

  @NonNull
  public final ItemUserQuickEntryTileBinding entryThree;

  @NonNull
  public final ItemUserQuickEntryTileBinding entryFour;

  @NonNull
  public final ItemUserQuickEntryTileBinding entryFive;

  @NonNull
  public final RecyclerView circleList;

  public ItemUserCircleAndGroupComponentBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout contentLayout,
      @NonNull ItemUserQuickEntryTileBinding entryOne,
      @NonNull ItemUserQuickEntryTileBinding entryTwo,
      @NonNull ItemUserQuickEntryTileBinding entryThree,
      @NonNull ItemUserQuickEntryTileBinding entryFour,
      @NonNull ItemUserQuickEntryTileBinding entryFive, @NonNull RecyclerView circleList) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.entryOne = entryOne;
    this.entryTwo = entryTwo;
    this.entryThree = entryThree;
    this.entryFour = entryFour;
    this.entryFive = entryFive;
    this.circleList = circleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCircleAndGroupComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCircleAndGroupComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the view is added afterwards, so
    // a null parent must not be combined with true.
    View root = inflater.inflate(AppResources.Layout2.item_user_circle_and_group_component, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCircleAndGroupComponentBinding bind(@NonNull View rootView) {
    // id always holds the lookup that failed, so the error can name the missing view.
    int id;
    missingId: {
      id = AppResources.Id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.Id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.entry_one;
      // Looked up as a plain View; the nested bind call below is what ties it to a tile binding.
      View entryOne = ViewBindings.findChildViewById(rootView, id);
      if (entryOne == null) {
        break missingId;
      }
      // The nested bind runs before the next id is set. If it throws, the exception escapes this
      // method directly instead of going through the missing-id path, and the later lookups never
      // run.
      ItemUserQuickEntryTileBinding binding_entryOne = ItemUserQuickEntryTileBinding.bind(entryOne);

      id = AppResources.Id.entry_two;
      View entryTwo = ViewBindings.findChildViewById(rootView, id);
      if (entryTwo == null) {
        break missingId;
      }
      ItemUserQuickEntryTileBinding binding_entryTwo = ItemUserQuickEntryTileBinding.bind(entryTwo);

      id = AppResources.Id.entry_three;
      View entryThree = ViewBindings.findChildViewById(rootView, id);
      if (entryThree == null) {
        break missingId;
      }
      ItemUserQuickEntryTileBinding binding_entryThree = ItemUserQuickEntryTileBinding.bind(entryThree);

      id = AppResources.Id.entry_four;
      View entryFour = ViewBindings.findChildViewById(rootView, id);
      if (entryFour == null) {
        break missingId;
      }
      ItemUserQuickEntryTileBinding binding_entryFour = ItemUserQuickEntryTileBinding.bind(entryFour);

      id = AppResources.Id.entry_five;
      View entryFive = ViewBindings.findChildViewById(rootView, id);
      if (entryFive == null) {
        break missingId;
      }
      ItemUserQuickEntryTileBinding binding_entryFive = ItemUserQuickEntryTileBinding.bind(entryFive);

      // Example: with all five tiles present but this lookup failing, five nested bindings are
      // built and then discarded, and the message names the circle_list id.
      id = AppResources.Id.circle_list;
      RecyclerView circleList = ViewBindings.findChildViewById(rootView, id);
      if (circleList == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type throws ClassCastException only after
      // every child and tile has bound.
      return new ItemUserCircleAndGroupComponentBinding((LinearLayout) rootView, scrollView,
          contentLayout, binding_entryOne, binding_entryTwo, binding_entryThree, binding_entryFour,
          binding_entryFive, circleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
