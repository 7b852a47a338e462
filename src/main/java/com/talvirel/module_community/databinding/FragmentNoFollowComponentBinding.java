/*
 * Binds the fragment_no_follow_component layout: a LinearLayout root with a frame container and a
 * tab indicator. inflate produces the tree and passes it to bind. bind finds both children by id
 * and constructs the binding, whose public final fields and getRoot give callers the views.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

import resources.R;

/** A view binding for the 'fragment_no_follow_component' layout resource. */
public final class FragmentNoFollowComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public static FragmentNoFollowComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoFollowComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. When attachToParent is true
    // the root is then added, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_no_follow_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FragmentNoFollowComponentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull MagicIndicator magicIndicator) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.magicIndicator = magicIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoFollowComponentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The id is set before each search, so after a break it names the missing child. If
    // container_layout is absent, magic_indicator is not searched at all and container_layout is
    // the one reported.
    missingId: {
      id = R.id.container_layout;
      // The search covers views below rootView. A match of another class throws ClassCastException
      // on assignment.
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once both children exist; any other root class
      // throws ClassCastException.
      return new FragmentNoFollowComponentBinding((LinearLayout) rootView, containerLayout,
          magicIndicator);
    }
    // Turns the stored numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
