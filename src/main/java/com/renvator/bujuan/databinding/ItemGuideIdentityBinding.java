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
 * 引导身份列表项布局的视图绑定类。
 * 提供根布局与身份标签控件的直接引用。
 */
public final class ItemGuideIdentityBinding implements ViewBinding {
  /**
   * 列表项的根布局。
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 带形状样式的身份标签。
   */
  @NonNull
  public final ShapeTextView identityTag;

  /**
   * Values are stored as given. bind() is the path that ensures identityTag was found under
   * rootView.
   */
  public ItemGuideIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView identityTag) {
    this.rootView = rootView;
    this.identityTag = identityTag;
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
  public static ItemGuideIdentityBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemGuideIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Adding happens below, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(ResourceIds.ResIdsLayouts.item_guide_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 在已填充的视图树中查找身份标签并创建绑定实例；缺少该视图时抛出
   * {@link NullPointerException}，消息中带有缺失的资源名。
   *
   * @param rootView 已填充的布局根节点
   * @return 绑定实例
   */
  @NonNull
  public static ItemGuideIdentityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded first so the code after the block can report which view was absent.
      id = ResourceIds.ResIdsViews.identity_tag;
      // A view with this id that is not a ShapeTextView throws ClassCastException at this
      // assignment.
      ShapeTextView identityTag = ViewBindings.findChildViewById(rootView, id);
      if (identityTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemGuideIdentityBinding((LinearLayout) rootView, identityTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
