package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

/**
 * {@link androidx.viewbinding.ViewBinding} 实现类，绑定布局文件：popup_group_category。
 * <p>
 * 根布局为 {@link LinearLayout}，内部包含一个 {@link RecyclerView}。
 */
public final class PopupGroupCategoryBinding implements ViewBinding {

    /**
     * 根布局视图，即最外层布局（LinearLayout）。
     */
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final RecyclerView categoryList;

    /**
     * 加载弹窗布局并返回绑定类实例（不添加到父容器中）。
     *
     * @param inflater 用于加载布局的 {@link LayoutInflater}
     * @return PopupGroupCategoryBinding 实例
     */
    @NonNull
    public static PopupGroupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 加载弹窗布局并返回绑定类实例，支持指定父容器与是否添加到父容器中。
     *
     * @param inflater LayoutInflater 实例
     * @param parent 父视图容器
     * @param attachToParent 是否将布局添加到父容器中
     * @return PopupGroupCategoryBinding 实例
     */
    @NonNull
    public static PopupGroupCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false, so bind receives the layout root itself. The parent
        // only provides LayoutParams.
        View rootView = inflater.inflate(ResourceIds.Layouts.popup_group_category, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws a
            // NullPointerException.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * @param rootView 根布局视图
     * @param categoryList 列表 {@link RecyclerView}
     */
    public PopupGroupCategoryBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView categoryList) {
        this.rootLayout = rootView;
        this.categoryList = categoryList;
    }

    /**
     * 获取根布局实例。
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * 根据布局 rootView 绑定内部控件。
     *
     * @param rootView 传入已加载的布局视图
     * @return PopupGroupCategoryBinding 实例
     * @throws NullPointerException 若缺少必需的控件
     */
    @NonNull
    public static PopupGroupCategoryBinding bind(@NonNull View rootView) {
        int id = ResourceIds.ViewIds.category_list;

        RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
        // There is only one required child, so a null here always refers to category_list.
        if (categoryList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast is unchecked until here. A root that is not a LinearLayout throws
        // ClassCastException.
        return new PopupGroupCategoryBinding((LinearLayout) rootView, categoryList);
    }
}
