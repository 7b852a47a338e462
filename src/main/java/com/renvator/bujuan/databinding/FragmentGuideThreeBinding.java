/*
 * Binds the third guide page: a LinearLayout root holding a title, two recycler views, a content
 * area, a footer text and the shared guide header. bind searches six ids in a fixed order: title,
 * first list, header, second list, content, footer. It builds the included header's own binding as
 * it goes. The first missing id ends the search with a NullPointerException, and only a complete
 * set produces a binding.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds.ResIdsLayouts;
import application.ResourceIds.ResIdsViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGuideThreeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Comes from first_recycler_view. secondRecyclerView comes from recycler_view, the same id the
   * fourth guide page uses for its list.
   */
  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView footerText;

  /**
   * A nested binding over the header's views, so its fields point into this page's view tree.
   */
  @NonNull
  public final CommonGuideTopBinding topBinding;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * The parameters follow lookup order, not field order. Passing the two recycler views or the two
   * text views in swapped positions would compile but bind the wrong views.
   */
  public FragmentGuideThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView firstRecyclerView, @NonNull CommonGuideTopBinding topBinding,
      @NonNull RecyclerView secondRecyclerView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstRecyclerView = firstRecyclerView;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.topBinding = topBinding;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached from parent; the optional addView below does the attaching, and it
    // needs a non-null parent.
    View root = inflater.inflate(ResIdsLayouts.fragment_guide_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideThreeBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id.
    int id;
    missingId: {
      // A layout missing every listed id reports title_text, since that lookup runs first.
      id = ResIdsViews.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResIdsViews.first_recycler_view;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = ResIdsViews.guide_top;
      View topBindingRoot = ViewBindings.findChildViewById(rootView, id);
      if (topBindingRoot == null) {
        break missingId;
      }
      // If the header's own bind fails, its exception names a header id, and the second list,
      // content and footer are not checked.
      CommonGuideTopBinding topBinding = CommonGuideTopBinding.bind(topBindingRoot);

      id = ResIdsViews.recycler_view;
      // The id recycler_view fills secondRecyclerView, even though it is looked up after the
      // header rather than next to the first list.
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = ResIdsViews.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResIdsViews.footer_text;
      // Last lookup, so footer_text is reported only when the other five views were all found.
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws a ClassCastException before the binding
      // is returned.
      return new FragmentGuideThreeBinding((LinearLayout) rootView, titleText, firstRecyclerView,
          topBinding, secondRecyclerView, contentLayout, footerText);
    }
    // The message carries the resource name of the one failed id, not a list of everything
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
