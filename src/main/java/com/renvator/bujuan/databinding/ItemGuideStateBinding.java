package com.renvator.bujuan.databinding;

import application.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

/**
 * 引导状态列表项布局的视图绑定类。
 * 提供根布局与 {@code stateTag} 标签的直接引用。
 */
public final class ItemGuideStateBinding implements ViewBinding {
  /**
   * 列表项的根布局。
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 带形状样式的状态标签。
   */
  @NonNull
  public final ShapeTextView stateTag;

  /**
   * Stored as given. bind() ensures stateTag was found under rootView.
   */
  public ItemGuideStateBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView stateTag) {
    this.rootView = rootView;
    this.stateTag = stateTag;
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
  public static ItemGuideStateBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemGuideStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(ResourceIds.ResIdsLayouts.item_guide_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 在已填充的视图树中查找状态标签并创建绑定实例；缺少该视图时抛出
   * {@link NullPointerException}，消息中带有缺失的资源名。
   *
   * @param rootView 已填充的布局根节点
   * @return 绑定实例
   */
  @NonNull
  public static ItemGuideStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before searching so the error path after the block can name the missing view.
      id = ResourceIds.ResIdsViews.state_tag;
      // A view with this id of another type throws ClassCastException here instead of the
      // missing-view error.
      ShapeTextView stateTag = ViewBindings.findChildViewById(rootView, id);
      if (stateTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemGuideStateBinding((LinearLayout) rootView, stateTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
