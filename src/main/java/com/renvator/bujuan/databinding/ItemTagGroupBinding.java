/*
 * Gives typed access to the views of the item_tag_group layout: a RelativeLayout root, an
 * AppCompatTextView for the name, a LinearLayout container, a FlexboxLayout and a count TextView.
 * Construction goes from inflate to bind to the constructor. bind resolves the four children in
 * the order name, container, flex, count, and throws a NullPointerException with the resource name
 * of the first one it cannot find. contentLayout is looked up by group_content_layout, so the
 * field name and the layout id differ.
 */
package com.renvator.bujuan.databinding;

import application.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding class for the item_tag_group layout file.
 *
 * <p>布局由根 {@code RelativeLayout}、内容容器、{@code FlexboxLayout} 与若干文本视图组成。
 */
public final class ItemTagGroupBinding implements ViewBinding {
  /**
   * 根布局。
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * 名称文本。
   */
  @NonNull
  public final AppCompatTextView nameText;

  /**
   * 内容容器。
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * 承载标签的 {@code FlexboxLayout}。
   */
  @NonNull
  public final FlexboxLayout flexLayout;

  /**
   * 计数文本。
   */
  @NonNull
  public final TextView countText;

  /**
   * Assigns the references without checking them; callers that go through bind receive only
   * non-null views.
   */
  public ItemTagGroupBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView nameText,
      @NonNull LinearLayout contentLayout, @NonNull FlexboxLayout flexLayout,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.flexLayout = flexLayout;
    this.countText = countText;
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
  public static ItemTagGroupBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemTagGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without adding the
    // view yet. The if below does the adding, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.ResIdsLayouts.item_tag_group, parent, false);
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
  public static ItemTagGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the return; id keeps the value of that
    // lookup for the message below.
    missingId: {
      id = ResourceIds.ResIdsViews.name_text;
      // The generic lookup result is cast to AppCompatTextView on assignment, so the name_text
      // view must be of that type or a subclass.
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.ResIdsViews.group_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.ResIdsViews.flex_layout;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = ResourceIds.ResIdsViews.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; the root is cast to RelativeLayout
      // here.
      return new ItemTagGroupBinding((RelativeLayout) rootView, nameText, contentLayout, flexLayout,
          countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
