package com.renvator.bujuan.databinding;

import application.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * 引导标签列表项布局的视图绑定类。
 * 布局的根视图本身就是标签控件。
 */
public final class ItemGuideTagBinding implements ViewBinding {
  /**
   * The whole layout is this one view. It is the same object as labelTag.
   */
  @NonNull
  public final ShapeTextView rootView;

  /**
   * 标签控件，与根视图是同一个视图。
   */
  @NonNull
  public final ShapeTextView labelTag;

  /**
   * bind() passes the same view for both arguments.
   */
  public ItemGuideTagBinding(@NonNull ShapeTextView rootView, @NonNull ShapeTextView labelTag) {
    this.rootView = rootView;
    this.labelTag = labelTag;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  /**
   * 使用指定的 {@link LayoutInflater} 填充布局（不加入父容器）并返回绑定实例。
   *
   * @param inflater 用于填充布局的 {@link LayoutInflater}
   * @return 绑定实例
   */
  @NonNull
  public static ItemGuideTagBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemGuideTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching requires a non-null parent.
    View root = inflater.inflate(ResourceIds.ResIdsLayouts.item_guide_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将根视图本身作为标签控件创建绑定实例；{@code rootView} 为 {@code null} 时抛出
   * {@link NullPointerException}。
   *
   * @param rootView 已填充的布局根节点
   * @return 绑定实例
   */
  @NonNull
  public static ItemGuideTagBinding bind(@NonNull View rootView) {
    // There are no child lookups, so null is the only failure this path reports by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ShapeTextView.
    ShapeTextView castedRootView = (ShapeTextView) rootView;
    return new ItemGuideTagBinding(castedRootView, castedRootView);
  }
}
