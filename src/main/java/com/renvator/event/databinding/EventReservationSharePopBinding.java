/*
 * View binding for the event_reservation_share_pop layout. inflate builds the tree without
 * attaching, optionally adds it to the parent, then hands the root to bind. bind looks up eight
 * children by id in a fixed order and wraps them, plus the root, in an immutable holder. A missing
 * child aborts with an exception naming that child's resource; otherwise every field is non-null.
 */
package com.renvator.event.databinding;

import event.service.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class EventReservationSharePopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the share_image id, not from an id matching this field's name.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeLinearLayout shareOptionsLayout;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final RecyclerView platformList;

  /**
   * Not a child lookup: bind stores the root here too, so containerLayout and rootView are the
   * same object.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView footerList;

  public EventReservationSharePopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull View backgroundView,
      @NonNull View dividerView, @NonNull ConstraintLayout contentLayout,
      @NonNull ShapeLinearLayout shareOptionsLayout, @NonNull RecyclerView shareList,
      @NonNull RecyclerView platformList, @NonNull RelativeLayout containerLayout,
      @NonNull RecyclerView footerList) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.backgroundView = backgroundView;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.shareOptionsLayout = shareOptionsLayout;
    this.shareList = shareList;
    this.platformList = platformList;
    this.containerLayout = containerLayout;
    this.footerList = footerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventReservationSharePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventReservationSharePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is always the layout
    // root. Passing true there would return the parent instead, and bind would search the wrong
    // tree. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.event_reservation_share_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventReservationSharePopBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, with both
    // divider_view and footer_list absent, only divider_view is reported.
    missingId: {
      id = ResourceIds.ViewIds.share_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.share_options_layout;
      ShapeLinearLayout shareOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareOptionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.share_list;
      RecyclerView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.platform_list;
      RecyclerView platformList = ViewBindings.findChildViewById(rootView, id);
      if (platformList == null) {
        break missingId;
      }

      // This cast acts on the root, not a child, and sits mid-sequence. A root that is not a
      // RelativeLayout therefore throws ClassCastException only after the first seven lookups
      // succeed.
      RelativeLayout view = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.footer_list;
      RecyclerView footerList = ViewBindings.findChildViewById(rootView, id);
      if (footerList == null) {
        break missingId;
      }

      return new EventReservationSharePopBinding((RelativeLayout) rootView, imageView,
          backgroundView, dividerView, contentLayout, shareOptionsLayout, shareList, platformList,
          view, footerList);
    }
    // Runs only after a break, when id is the id whose lookup returned null. getResourceName turns
    // it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
