/*
 * Inflates test_item_recommend_hot_discussion and exposes its LinearLayout root, a title text and
 * two ShapeTextView tags. Both inflate overloads pass the inflated root to bind. bind resolves the
 * title, the first tag and the second tag in that order, and throws naming the first one that is
 * absent.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.hjq.shape.view.ShapeTextView;

/**
 * {@link androidx.viewbinding.ViewBinding} 类，用于绑定布局文件：
 * test_item_recommend_hot_discussion。
 * <p>
 * 此类封装了布局中控件的引用，便于直接操作 UI 控件，避免重复执行 findViewById。
 */
public final class TestItemRecommendHotDiscussionBinding implements ViewBinding {

    /**
     * 根布局（LinearLayout）。
     */
    @NonNull public final LinearLayout rootLayout;

    /**
     * Resolved from title_text; never null once bind returns.
     */
    @NonNull public final AppCompatTextView titleText;

    /**
     * ShapeTextView taken from the first_tag_text id; a view of another type under that id fails
     * at the assignment in bind.
     */
    @NonNull public final ShapeTextView firstTagText;

    @NonNull public final ShapeTextView secondTagText;

    /**
     * 加载布局并返回一个绑定实例（不将布局加入父 ViewGroup 中）。
     *
     * @param inflater LayoutInflater 实例，用于加载布局资源
     * @return 返回创建的 TestItemRecommendHotDiscussionBinding 实例
     */
    @NonNull
    public static TestItemRecommendHotDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    /**
     * 加载布局并返回绑定实例，可选是否将其添加到父容器中。
     *
     * @param inflater LayoutInflater 实例
     * @param parent 布局最终要加入的父容器
     * @param attachToParent 是否立即添加到父容器
     * @return 返回创建的 TestItemRecommendHotDiscussionBinding 实例
     */
    @NonNull
    public static TestItemRecommendHotDiscussionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false here and done by hand below, so bind always gets the item's
        // own root view.
        View rootView = inflater.inflate(ResourceIds.Layouts.test_item_recommend_hot_discussion, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * 构造函数，由 bind 方法调用创建实例。
     */
    public TestItemRecommendHotDiscussionBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView titleText,
            @NonNull ShapeTextView firstTagText,
            @NonNull ShapeTextView secondTagText) {
        // Plain assignment with no checks; bind supplies views it has already confirmed are
        // non-null.
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.firstTagText = firstTagText;
        this.secondTagText = secondTagText;
    }

    /**
     * 获取根布局的引用。
     *
     * @return LinearLayout 根布局对象
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * 通过传入已加载的 rootView，绑定内部控件。
     *
     * @param rootView XML 布局的根 View
     * @return 绑定好所有控件的 TestItemRecommendHotDiscussionBinding 实例
     * @throws NullPointerException 若某些视图 ID 缺失，则抛出异常
     */
    @NonNull
    public static TestItemRecommendHotDiscussionBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress for the error message.
        int id;

        id = ResourceIds.ViewIds.title_text;
        // The search covers the descendants of rootView and yields null when nothing has this id.
        AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = ResourceIds.ViewIds.first_tag_text;
            ShapeTextView firstTag = ViewBindings.findChildViewById(rootView, id);
            if (firstTag != null) {
                id = ResourceIds.ViewIds.second_tag_text;
                ShapeTextView secondTag = ViewBindings.findChildViewById(rootView, id);
                if (secondTag != null) {
                    // 所有控件都找到，返回绑定实例
                    return new TestItemRecommendHotDiscussionBinding((LinearLayout) rootView,
                            titleView, firstTag, secondTag);
                }
            }
        }

        // 抛出异常，提示缺少必需的控件
        String missingId = rootView.getResources().getResourceName(id);
        // Example: title_text is found and first_tag_text is missing, so id is first_tag_text and
        // its full resource name ends the message; second_tag_text is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
