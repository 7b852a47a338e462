/*
 * Gives typed access to the views of the item_guide_page layout, whose root is a ConstraintLayout
 * holding a title TextView, an ImageView and a description TextView. Both inflate overloads create
 * the root and hand it to bind. bind checks the three children in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 引导页面列表项布局的视图绑定类。
 * 提供根布局及其中标题、图片、描述控件的直接引用。
 */
public final class ItemGuidePageBinding implements ViewBinding {
  /**
   * 根布局。
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 标题文本。
   */
  @NonNull
  public final TextView titleText;

  /**
   * 页面图片。
   */
  @NonNull
  public final ImageView pageImage;

  /**
   * 描述文本。
   */
  @NonNull
  public final TextView descText;

  public ItemGuidePageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView pageImage, @NonNull TextView descText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.pageImage = pageImage;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 使用指定的 {@link LayoutInflater} 填充布局（不加入父容器）并返回绑定实例。
   *
   * @param inflater 用于填充布局的 {@link LayoutInflater}
   * @return 绑定实例
   */
  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the result is detached, and the root's layout_
    // attributes are dropped because there is no parent to create params from.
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
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.ResIdsLayouts.item_guide_page, parent, false);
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
  public static ItemGuidePageBinding bind(@NonNull View rootView) {
    int id;
    // The first failing lookup decides the message. If page_image and desc_text are both absent,
    // the break happens at page_image and desc_text is never searched.
    missingId: {
      id = ResourceIds.ResIdsViews.page_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ResIdsViews.page_image;
      ImageView pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }

      id = ResourceIds.ResIdsViews.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The root is cast here, so binding a view tree whose root is not a ConstraintLayout fails
      // with ClassCastException after all three children were found.
      return new ItemGuidePageBinding((ConstraintLayout) rootView, titleText, pageImage, descText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
