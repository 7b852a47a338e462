/*
 * Gives typed access to the views of the fragment_guide_two layout: a RelativeLayout root, two
 * included sections wrapped in their own binding classes, and a RecyclerView. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and calls the
 * constructor only once all three are found. If a lookup fails, bind throws a NullPointerException
 * naming the missing resource instead of returning a partial binding.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;

/**
 * 引导第二页布局的视图绑定类。
 * 提供根布局、公共按钮、顶部区域与列表的直接引用。
 */
public final class FragmentGuideTwoBinding implements ViewBinding {
  /**
   * 根布局。
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * 公共按钮区域的绑定。
   */
  @NonNull
  public final CommonBtnViewBinding commonBtn;

  /**
   * 引导顶部区域的绑定。
   */
  @NonNull
  public final CommonGuideTopBinding commonGuideTop;

  /**
   * 页面中的列表视图。
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the given references as they are, without checking them; bind is the path that makes
   * sure none of them is null.
   */
  public FragmentGuideTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonBtnViewBinding commonBtn, @NonNull CommonGuideTopBinding commonGuideTop,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.commonBtn = commonBtn;
    this.commonGuideTop = commonGuideTop;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * 使用指定的 {@link LayoutInflater} 填充布局（不加入父容器）并返回绑定实例。
   *
   * @param inflater 用于填充布局的 {@link LayoutInflater}
   * @return 绑定实例
   */
  @NonNull
  public static FragmentGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * 填充布局并返回绑定实例；{@code attachToParent} 为 {@code true} 时将根视图加入 {@code parent}。
   *
   * @param inflater 用于填充布局的 {@link LayoutInflater}
   * @param parent 可选的父容器
   * @param attachToParent 是否将填充结果加入 {@code parent}
   * @return 绑定实例
   */
  @NonNull
  public static FragmentGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so the parent only supplies
    // layout params here. The root is added by hand on the next step, which means attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.ResIdsLayouts.fragment_guide_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 在已填充的视图树中查找各子视图并创建绑定实例；缺少必需视图时抛出
   * {@link NullPointerException}，消息中带有缺失的资源名。
   *
   * @param rootView 已填充的布局根节点
   * @return 绑定实例
   */
  @NonNull
  public static FragmentGuideTwoBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the code after the block can report which view was
    // missing. If common_btn and common_guide_top are found but recycler_view is not, the message
    // names recycler_view.
    int id;
    missingId: {
      id = ResourceIds.ResIdsViews.common_btn;
      View commonBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonBtn == null) {
        break missingId;
      }
      // The found include root is passed to its own binding class, so its children are reached
      // through commonBtn rather than through this class.
      CommonBtnViewBinding binding_commonBtn = CommonBtnViewBinding.bind(commonBtn);

      id = ResourceIds.ResIdsViews.common_guide_top;
      View commonGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (commonGuideTop == null) {
        break missingId;
      }
      CommonGuideTopBinding binding_commonGuideTop = CommonGuideTopBinding.bind(commonGuideTop);

      id = ResourceIds.ResIdsViews.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentGuideTwoBinding((RelativeLayout) rootView, binding_commonBtn,
          binding_commonGuideTop, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
