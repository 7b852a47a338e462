/*
 * Wraps the views of the self post detail layout in typed fields so callers need no id lookups.
 * Both inflate overloads end in bind, which looks up the app bar, view pager, indicator and
 * content container under the root, in that order. It either returns a binding with every field
 * set or throws an exception that names the first id it could not find.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.resources4.R;

public final class CoreActivitySelfPostDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout contentContainer;

  public CoreActivitySelfPostDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ViewPager viewPager,
      @NonNull MagicIndicator magicIndicator, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivitySelfPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivitySelfPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, while
    // a non-null parent still supplies its layout params; attaching is done by hand afterwards, so
    // passing true requires a non-null parent.
    View root = inflater.inflate(R.Layout2.core_activity_self_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivitySelfPostDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id being
    // sought, so the exception names exactly the first missing view.
    missingId: {
      id = R.Id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.Id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.Id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.Id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root type fails on this cast with a
      // ClassCastException instead of the missing-view error.
      return new CoreActivitySelfPostDetailBinding((FrameLayout) rootView, appBar, viewPager,
          magicIndicator, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
