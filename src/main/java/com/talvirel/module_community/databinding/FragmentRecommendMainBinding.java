/*
 * Binds the fragment_recommend_main layout: a LinearLayout root with a loading view, a
 * recommendation post list, a search component and a refresh layout. inflate creates the tree and
 * passes it to bind, which looks up the four children by id in a fixed order and hands them to the
 * constructor. The public final fields then expose each view directly, and getRoot returns the
 * root for use as the fragment's view.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirel.module_community.square.component.RecommendSearchComponent;
import com.renvator.module_common.widget.loading.LoadingView;
import com.renvator.module_common.widget.recyclerview.PostRecommendRecyclerView;

import resources.R;

/** A view binding for the 'fragment_recommend_main' layout resource. */
public final class FragmentRecommendMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PostRecommendRecyclerView postList;

  @NonNull
  public final RecommendSearchComponent searchComponent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public static FragmentRecommendMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root, which bind requires. Any
    // attaching is done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recommend_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FragmentRecommendMainBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull PostRecommendRecyclerView postList,
      @NonNull RecommendSearchComponent searchComponent,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.postList = postList;
    this.searchComponent = searchComponent;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // After a break, id still holds the id whose search failed, and the remaining searches are
    // skipped. If search_component is absent, for example, refresh_layout is never looked up and
    // search_component is reported.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.post_list;
      // The result is cast to PostRecommendRecyclerView, so another view class under post_list
      // throws ClassCastException rather than breaking out.
      PostRecommendRecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }

      id = R.id.search_component;
      RecommendSearchComponent searchComponent = ViewBindings.findChildViewById(rootView, id);
      if (searchComponent == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting the root waits until all four children are found; a non-LinearLayout root throws
      // ClassCastException.
      return new FragmentRecommendMainBinding((LinearLayout) rootView, loadingView, postList,
          searchComponent, refreshLayout);
    }
    // Resolves the missing numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
