package com.renvator.bujuan.databinding;

import application.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 孩子学习状态弹窗布局的视图绑定类。
 * 提供根布局与内部 {@link RecyclerView} 列表的直接引用。
 */
public final class PopStateChildStudyBinding implements ViewBinding {
  /**
   * 弹窗的根布局。
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 弹窗中的列表视图。
   */
  @NonNull
  public final RecyclerView studyList;

  /**
   * Stored unchecked. bind() ensures studyList was found under rootView.
   */
  public PopStateChildStudyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView studyList) {
    this.rootView = rootView;
    this.studyList = studyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 使用指定的 {@link LayoutInflater} 填充布局（不加入父容器）并返回绑定实例。
   *
   * @param inflater 用于填充布局的 {@link LayoutInflater}
   * @return 绑定实例
   */
  @NonNull
  public static PopStateChildStudyBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static PopStateChildStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. attachToParent true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(ResourceIds.ResIdsLayouts.pop_state_child_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 在已填充的视图树中查找列表视图并创建绑定实例；缺少该视图时抛出
   * {@link NullPointerException}，消息中带有缺失的资源名。
   *
   * @param rootView 已填充的布局根节点
   * @return 绑定实例
   */
  @NonNull
  public static PopStateChildStudyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named studyList, but the lookup uses recycler_view, the same id
      // FragmentGuideTwoBinding uses. An error therefore reports recycler_view.
      id = ResourceIds.ResIdsViews.recycler_view;
      // A view with this id that is not a RecyclerView throws ClassCastException here.
      RecyclerView studyList = ViewBindings.findChildViewById(rootView, id);
      if (studyList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopStateChildStudyBinding((LinearLayout) rootView, studyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
