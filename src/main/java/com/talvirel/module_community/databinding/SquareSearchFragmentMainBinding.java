/*
 * Gives typed access to the search page's tab indicator and pager under a root LinearLayout.
 * inflate builds the view tree from the layout, attaches it to the parent only when asked, and
 * passes the root to bind. bind finds both children by id and throws if either is absent, and
 * getRoot returns the root for the caller to show.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvator.bujuan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binding for square_search_fragment_main: the search results' tab indicator and pager. */
public final class SquareSearchFragmentMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 viewPager;

  public SquareSearchFragmentMainBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator indicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareSearchFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding the view by hand, keeps the returned view as
    // the layout's own root rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.square_search_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareSearchFragmentMainBinding bind(@NonNull View rootView) {
    MagicIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
    // Both lookups run before this check, and one message covers either missing child.
    if (indicator == null || viewPager == null) {
      throw new NullPointerException("Missing required view in square_search_fragment_main");
    }
    // The cast assumes the layout's root is a LinearLayout.
    return new SquareSearchFragmentMainBinding((LinearLayout) rootView, indicator, viewPager);
  }
}
