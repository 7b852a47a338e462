/*
 * Inflates widget_group_announcement_banner and keeps typed references to its ShadowLayout root,
 * two AppCompatImageViews, an inner LinearLayout and a message text. Both inflate overloads route
 * through bind, which looks up the four child ids in order. It creates the binding only when every
 * one resolves; otherwise it throws with the name of the first missing id.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.library_basics.widget.shadowlayout.ShadowLayout;

/**
 * {@link androidx.viewbinding.ViewBinding} 实现类，绑定布局文件 widget_group_announcement_banner。
 * <p>
 * 根布局为 {@link ShadowLayout}，内部包含两个图标、一个内容容器和一个文本控件。
 */
public final class WidgetGroupAnnouncementBannerBinding implements ViewBinding {

    /**
     * 根布局对象，即最外层视图（ShadowLayout）。
     */
    @NonNull public final ShadowLayout rootLayout;

    /**
     * Found under left_icon; this is the first lookup in bind.
     */
    @NonNull public final AppCompatImageView leftIcon;

    @NonNull public final AppCompatImageView rightIcon;

    /**
     * Resolved from the banner_content_layout id.
     */
    @NonNull public final LinearLayout contentLayout;

    /**
     * The last view resolved; binding succeeds only after this lookup.
     */
    @NonNull public final AppCompatTextView messageText;

    /**
     * 加载布局并返回绑定类实例（不添加到父容器中）。
     *
     * @param inflater LayoutInflater 实例
     * @return WidgetGroupAnnouncementBannerBinding 实例
     */
    @NonNull
    public static WidgetGroupAnnouncementBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    /**
     * 加载布局并返回绑定类实例。
     *
     * @param inflater LayoutInflater 实例
     * @param parent 父容器
     * @param attachToParent 是否添加到父容器中
     * @return WidgetGroupAnnouncementBannerBinding 实例
     */
    @NonNull
    public static WidgetGroupAnnouncementBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root parent-appropriate layout params, while attachToRoot false
        // keeps it unattached; the next lines attach it if asked.
        View rootView = inflater.inflate(ResourceIds.Layouts.widget_group_announcement_banner, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * 构造函数，由 bind() 方法调用。
     *
     * @param rootView 根布局对象
     * @param leftIcon 左侧图标
     * @param rightIcon 右侧图标
     * @param contentLayout 内容容器布局
     * @param messageText 文本内容
     */
    public WidgetGroupAnnouncementBannerBinding(@NonNull ShadowLayout rootView,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon,
            @NonNull LinearLayout contentLayout,
            @NonNull AppCompatTextView messageText) {
        // No checks here; bind ensures the arguments are non-null.
        this.rootLayout = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    /**
     * 获取根布局视图。
     *
     * @return ShadowLayout 实例
     */
    @NonNull
    @Override
    public ShadowLayout getRoot() {
        // Returns the ShadowLayout passed in from bind.
        return rootLayout;
    }

    /**
     * 根据给定的 rootView 绑定内部控件。
     *
     * @param rootView 已加载完成的根布局
     * @return WidgetGroupAnnouncementBannerBinding 实例
     * @throws NullPointerException 若缺少某控件，抛出异常
     */
    @NonNull
    public static WidgetGroupAnnouncementBannerBinding bind(@NonNull View rootView) {
        // id always names the lookup being attempted.
        int id;

        id = ResourceIds.ViewIds.left_icon;
        AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon != null) {
            id = ResourceIds.ViewIds.right_icon;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon != null) {
                id = ResourceIds.ViewIds.banner_content_layout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = ResourceIds.ViewIds.message_text;
                    AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
                    if (messageText != null) {
                        // The cast needs the inflated root to be a ShadowLayout; any other root
                        // type raises ClassCastException.
                        return new WidgetGroupAnnouncementBannerBinding((ShadowLayout) rootView,
                                leftIcon, rightIcon, contentLayout, messageText);
                    }
                }
            }
        }
        // Example: if left_icon and right_icon resolve but banner_content_layout does not, id
        // holds banner_content_layout and message_text is never searched. That id's full resource
        // name then completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
