/*
 * Inflates popup_group_chat_detail and keeps typed handles to its LinearLayout root, one
 * RadiusImageView and seven AppCompatTextViews. Both inflate overloads hand the inflated root to
 * bind, which resolves the eight ids in field order. It builds the instance only when all eight
 * are present; the first absent id is reported in a NullPointerException. getRoot returns the root
 * stored by the constructor.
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

import com.renvator.module_common.widget.RadiusImageView;

/**
 * {@link androidx.viewbinding.ViewBinding} 实现类，绑定布局文件：popup_group_chat_detail。
 * <p>
 * 根布局为 {@link LinearLayout}，内部包含一个圆角图片和若干文本控件。
 */
public final class PopupGroupChatDetailBinding implements ViewBinding {

    /**
     * 根布局对象，即最外层布局（LinearLayout）。
     */
    @NonNull public final LinearLayout rootLayout;

    /**
     * Found under name_text, which is the first id checked in bind.
     */
    @NonNull public final AppCompatTextView nameText;

    /**
     * 圆角图片。
     */
    @NonNull public final RadiusImageView avatarImage;

    /**
     * Resolved third, after the name and the avatar image.
     */
    @NonNull public final AppCompatTextView memberCountText;

    @NonNull public final AppCompatTextView descriptionText;

    @NonNull public final AppCompatTextView ownerText;

    /**
     * Filled from the view whose id is info_text.
     */
    @NonNull public final AppCompatTextView createTimeText;

    @NonNull public final AppCompatTextView joinButtonText;

    @NonNull public final AppCompatTextView shareButtonText;

    /**
     * 加载布局并返回绑定对象（不添加到父容器中）。
     *
     * @param inflater 布局加载器 LayoutInflater
     * @return PopupGroupChatDetailBinding 实例
     */
    @NonNull
    public static PopupGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * 加载布局并返回绑定对象，可选是否添加到父容器。
     *
     * @param inflater LayoutInflater 实例
     * @param parent 传入的父容器
     * @param attachToParent 是否自动添加到父容器中
     * @return PopupGroupChatDetailBinding 实例
     */
    @NonNull
    public static PopupGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent; the explicit addView below then performs the attach.
        View rootView = inflater.inflate(ResourceIds.Layouts.popup_group_chat_detail, parent, false);
        // With attachToParent true, the root is appended as parent's last child before binding.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * 构造方法，由 bind 方法调用。
     */
    public PopupGroupChatDetailBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView nameText,
            @NonNull RadiusImageView avatarImage,
            @NonNull AppCompatTextView memberCountText,
            @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatTextView ownerText,
            @NonNull AppCompatTextView createTimeText,
            @NonNull AppCompatTextView joinButtonText,
            @NonNull AppCompatTextView shareButtonText) {
        // No validation happens here; every non-null guarantee comes from bind.
        this.rootLayout = rootView;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.memberCountText = memberCountText;
        this.descriptionText = descriptionText;
        this.ownerText = ownerText;
        this.createTimeText = createTimeText;
        this.joinButtonText = joinButtonText;
        this.shareButtonText = shareButtonText;
    }

    /**
     * 获取根布局 View。
     *
     * @return LinearLayout 根布局对象
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Same object that was passed as rootView to the constructor.
        return rootLayout;
    }

    /**
     * 通过传入已有 rootView，绑定内部组件 ID。
     *
     * @param rootView 已加载的根布局对象
     * @return PopupGroupChatDetailBinding 实例
     * @throws NullPointerException 若找不到必需的 View，抛出异常
     */
    @NonNull
    public static PopupGroupChatDetailBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it already names the missing
        // view.
        int id;

        id = ResourceIds.ViewIds.name_text;
        AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = ResourceIds.ViewIds.avatar_image;
            // findChildViewById is generic, so a view of a type other than RadiusImageView under
            // avatar_image would fail at this assignment with ClassCastException.
            RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = ResourceIds.ViewIds.member_count_text;
                AppCompatTextView memberCountText = ViewBindings.findChildViewById(rootView, id);
                if (memberCountText != null) {
                    id = ResourceIds.ViewIds.description_text;
                    AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                    if (descriptionText != null) {
                        id = ResourceIds.ViewIds.owner_text;
                        AppCompatTextView ownerText = ViewBindings.findChildViewById(rootView, id);
                        if (ownerText != null) {
                            // The creation-time field is read from the info_text id.
                            id = ResourceIds.ViewIds.info_text;
                            AppCompatTextView createTimeText = ViewBindings.findChildViewById(rootView, id);
                            if (createTimeText != null) {
                                id = ResourceIds.ViewIds.join_button_text;
                                AppCompatTextView joinButtonText = ViewBindings.findChildViewById(rootView, id);
                                if (joinButtonText != null) {
                                    id = ResourceIds.ViewIds.share_button_text;
                                    AppCompatTextView shareButtonText = ViewBindings.findChildViewById(rootView, id);
                                    if (shareButtonText != null) {
                                        // Reached only after all eight lookups succeed; the root
                                        // must be a LinearLayout for the cast to pass.
                                        return new PopupGroupChatDetailBinding((LinearLayout) rootView,
                                                nameText, avatarImage, memberCountText,
                                                descriptionText, ownerText, createTimeText,
                                                joinButtonText, shareButtonText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if owner_text is missing, id holds owner_text and the message becomes the fixed
        // prefix followed by that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
