/*
 * Binds the recommend_header_view layout, a LinearLayout root containing three custom components
 * from the square.component package, a RelativeLayout and a title TextView. Inflating the layout
 * constructs those component views, so their constructors run before bind looks them up. bind then
 * resolves the five children by id in field order and passes them to the constructor, which only
 * stores the references.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_community.square.component.RecommendHalfScreenCardComponent;
import com.talvirel.module_community.square.component.RecommendHeadHotComponent;
import com.talvirel.module_community.square.component.RecommendHomeQuickComponent;

import resources.ActivityServiceProxy;

public final class RecommendHeaderViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecommendHeadHotComponent headHotComponent;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RecommendHalfScreenCardComponent halfScreenCardComponent;

  @NonNull
  public final RecommendHomeQuickComponent homeQuickComponent;

  @NonNull
  public final TextView titleText;

  public RecommendHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecommendHeadHotComponent headHotComponent, @NonNull RelativeLayout layout,
      @NonNull RecommendHalfScreenCardComponent halfScreenCardComponent,
      @NonNull RecommendHomeQuickComponent homeQuickComponent, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.headHotComponent = headHotComponent;
    this.layout = layout;
    this.halfScreenCardComponent = halfScreenCardComponent;
    this.homeQuickComponent = homeQuickComponent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here instantiates the three component classes; an exception from their
    // constructors surfaces from this call, before any lookup.
    View root = inflater.inflate(ActivityServiceProxy.layout.recommend_header_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the header stays attached if bind
      // later throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendHeaderViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order is hot component, layout, half-screen card, quick component, title; with the card
    // missing, two lookups pass, the third breaks out and the last two are skipped.
    missingId: {
      id = ActivityServiceProxy.id.head_hot_component;
      // The generic lookup result is cast to RecommendHeadHotComponent on assignment, so a
      // different view class under this id throws ClassCastException, not the missing-view error.
      RecommendHeadHotComponent headHotComponent = ViewBindings.findChildViewById(rootView, id);
      if (headHotComponent == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.header_view_layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.half_screen_card_component;
      RecommendHalfScreenCardComponent halfScreenCardComponent = ViewBindings.findChildViewById(rootView, id);
      if (halfScreenCardComponent == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.home_quick_component;
      RecommendHomeQuickComponent homeQuickComponent = ViewBindings.findChildViewById(rootView, id);
      if (homeQuickComponent == null) {
        break missingId;
      }

      id = ActivityServiceProxy.id.header_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast comes after all five children are found.
      return new RecommendHeaderViewBinding((LinearLayout) rootView, headHotComponent, layout,
          halfScreenCardComponent, homeQuickComponent, titleText);
    }
    // The message names the id assigned last, e.g. one ending in id/header_title when only the
    // title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
