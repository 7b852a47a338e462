package com.renvator.bujuan.databinding;

import application.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 添加孩子信息引导布局的视图绑定类。
 * 提供根布局与图片视图的直接引用。
 */
public final class GuideAddChildInfoBinding implements ViewBinding {
  /**
   * 根布局。
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 布局中的图片视图。
   */
  @NonNull
  public final ImageView childImage;

  /**
   * No checks are made here. bind() is what ensures childImage was found under rootView.
   */
  public GuideAddChildInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView childImage) {
    this.rootView = rootView;
    this.childImage = childImage;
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
  public static GuideAddChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static GuideAddChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(ResourceIds.ResIdsLayouts.guide_add_child_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 在已填充的视图树中查找图片视图并创建绑定实例；缺少该视图时抛出
   * {@link NullPointerException}，消息中带有缺失的资源名。
   *
   * @param rootView 已填充的布局根节点
   * @return 绑定实例
   */
  @NonNull
  public static GuideAddChildInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path after the block can name it.
      id = ResourceIds.ResIdsViews.child_image;
      // A view with this id that is not an ImageView fails here with ClassCastException, not with
      // the missing-view error.
      ImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GuideAddChildInfoBinding((LinearLayout) rootView, childImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
