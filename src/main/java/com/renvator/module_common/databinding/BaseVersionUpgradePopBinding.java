/*
 * Holds typed references to the eleven required child views of the version-upgrade pop-up layout
 * and to its LinearLayout root. inflate builds the view tree from the layout resource and hands
 * the root to bind. bind looks up every child by id in a fixed order. It returns a binding holding
 * all of them, or throws an exception naming the first id it could not find.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.util.versionUpgrade.view.FileProgressBar;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import resources.ResourceIds;

public final class BaseVersionUpgradePopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ShapeRelativeLayout contentBgView;

  @NonNull
  public final FileProgressBar progressBar;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final AppCompatTextView downloadProgressView;

  @NonNull
  public final AppCompatTextView downloadTxtView;

  @NonNull
  public final ShapeTextView refuseView;

  @NonNull
  public final FontWeightTextView titleView;

  @NonNull
  public final ShapeTextView updateImmediatelyView;

  public BaseVersionUpgradePopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomView,
      @NonNull ShapeRelativeLayout contentBgView, @NonNull FileProgressBar progressBar,
      @NonNull LinearLayout progressView, @NonNull NestedScrollView scrollView,
      @NonNull TextView contentView, @NonNull AppCompatTextView downloadProgressView,
      @NonNull AppCompatTextView downloadTxtView, @NonNull ShapeTextView refuseView,
      @NonNull FontWeightTextView titleView, @NonNull ShapeTextView updateImmediatelyView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contentBgView = contentBgView;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.scrollView = scrollView;
    this.contentView = contentView;
    this.downloadProgressView = downloadProgressView;
    this.downloadTxtView = downloadTxtView;
    this.refuseView = refuseView;
    this.titleView = titleView;
    this.updateImmediatelyView = updateImmediatelyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseVersionUpgradePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseVersionUpgradePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done separately below, so the view returned here is the layout root and not the parent.
    View root = inflater.inflate(ResourceIds.Layout.base_version_upgrade_pop, parent, false);
    // With attachToParent true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout that lacks an expected id fails here
    // rather than later.
    return bind(root);
  }

  @NonNull
  public static BaseVersionUpgradePopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Leaving this block by break is the only way to reach the throw below. At that point id still
    // holds the id of the lookup that failed, so the error names the first missing view in this
    // order. findChildViewById searches the root's children, not the root itself.
    missingId: {
      id = ResourceIds.Id.ll_bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ResourceIds.Id.ll_content_bg_view;
      ShapeRelativeLayout contentBgView = ViewBindings.findChildViewById(rootView, id);
      if (contentBgView == null) {
        break missingId;
      }

      id = ResourceIds.Id.progress_bar;
      FileProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.rl_progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.Id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_download_progress_view;
      AppCompatTextView downloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_download_txt_view;
      AppCompatTextView downloadTxtView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTxtView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_refuse_view;
      ShapeTextView refuseView = ViewBindings.findChildViewById(rootView, id);
      if (refuseView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_title_view;
      FontWeightTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_update_immediately_view;
      ShapeTextView updateImmediatelyView = ViewBindings.findChildViewById(rootView, id);
      if (updateImmediatelyView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new BaseVersionUpgradePopBinding((LinearLayout) rootView, bottomView, contentBgView,
          progressBar, progressView, scrollView, contentView, downloadProgressView,
          downloadTxtView, refuseView, titleView, updateImmediatelyView);
    }
    // Turns the numeric id into its resource name. For example, a failed progress_bar lookup
    // reports a name ending in id/progress_bar rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result for every
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
