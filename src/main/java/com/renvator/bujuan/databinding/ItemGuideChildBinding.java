/*
 * Gives typed access to the views of the item_guide_child layout: a LinearLayout root holding a
 * content container, a shape-styled RelativeLayout, two TextViews and a shape-styled EditText.
 * Both inflate overloads go through bind, which resolves the five children one by one and builds
 * the binding only after all of them are found. The field names do not always match the layout
 * ids: contentLayout comes from child_content_layout and titleText from child_title_text. The
 * lookups in bind follow the ids, not the field names.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;

/**
 * 引导孩子信息列表项布局的视图绑定类。
 * 提供根布局及各子视图的直接引用。
 */
public final class ItemGuideChildBinding implements ViewBinding {
  /**
   * 列表项的根布局。
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 内容容器。
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * 带形状样式的相对布局。
   */
  @NonNull
  public final ShapeRelativeLayout shapeLayout;

  /**
   * 标题文本。
   */
  @NonNull
  public final TextView titleText;

  /**
   * 副标题文本。
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * 带形状样式的输入框。
   */
  @NonNull
  public final ShapeEditText inputText;

  /**
   * Takes views that were already found and assigns them without checks; bind is the path that
   * makes sure none of them is null.
   */
  public ItemGuideChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ShapeRelativeLayout shapeLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ShapeEditText inputText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shapeLayout = shapeLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputText = inputText;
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
  public static ItemGuideChildBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemGuideChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params because attach is false; the
    // attaching happens explicitly below.
    View root = inflater.inflate(ResourceIds.ResIdsLayouts.item_guide_child, parent, false);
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
  public static ItemGuideChildBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still set to the lookup that failed.
    missingId: {
      id = ResourceIds.ResIdsViews.child_content_layout;
      // The lookup's generic result is cast to the declared type at this assignment. A view with
      // this id that is not a LinearLayout therefore throws ClassCastException instead of taking
      // the missing-view path.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.ResIdsViews.shape_layout;
      ShapeRelativeLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = ResourceIds.ResIdsViews.child_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ResIdsViews.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.ResIdsViews.input_text;
      ShapeEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout, or this
      // cast throws.
      return new ItemGuideChildBinding((LinearLayout) rootView, contentLayout, shapeLayout,
          titleText, subtitleText, inputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
