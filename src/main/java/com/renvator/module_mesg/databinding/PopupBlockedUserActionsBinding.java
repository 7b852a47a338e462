/*
 * Inflates popup_blocked_user_actions and exposes its LinearLayout root plus a divider and four
 * text views as final fields. Both inflate overloads end in bind, which checks the five ids one
 * after another. It constructs the binding only if every view is found; otherwise it throws with
 * the name of the first id that failed.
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

/**
 * {@link androidx.viewbinding.ViewBinding} 类，对应布局文件：
 * {@code popup_blocked_user_actions}。
 */
public final class PopupBlockedUserActionsBinding implements ViewBinding {

    /**
     * 根布局（线性布局），包含所有操作项。
     */
    @NonNull public final LinearLayout rootLayout;

    /**
     * Typed as a plain View, so any view type under the divider id is accepted.
     */
    @NonNull public final View divider;

    @NonNull public final AppCompatTextView firstActionText;

    @NonNull public final AppCompatTextView secondActionText;

    @NonNull public final AppCompatTextView thirdActionText;

    @NonNull public final AppCompatTextView fourthActionText;

    /**
     * 加载布局并创建 Binding 实例（不加入父容器）。
     *
     * @param inflater LayoutInflater 实例
     * @return PopupBlockedUserActionsBinding 视图绑定类
     */
    @NonNull
    public static PopupBlockedUserActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent; the returned root is detached and has no
        // parent-specific layout params.
        return inflate(inflater, null, false);
    }

    /**
     * 加载布局并创建 Binding 实例。
     *
     * @param inflater LayoutInflater 实例
     * @param parent 父容器，一般为 ViewGroup
     * @param attachToParent 是否将布局添加到父容器中
     * @return PopupBlockedUserActionsBinding 视图绑定类
     */
    @NonNull
    public static PopupBlockedUserActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to produce matching layout params; attaching happens separately
        // below, so the view handed to bind is the layout root.
        View rootView = inflater.inflate(ResourceIds.Layouts.popup_blocked_user_actions, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Assigns fields directly; bind passes in the root after casting it to LinearLayout.
     */
    public PopupBlockedUserActionsBinding(@NonNull LinearLayout rootView,
            @NonNull View divider,
            @NonNull AppCompatTextView firstActionText,
            @NonNull AppCompatTextView secondActionText,
            @NonNull AppCompatTextView thirdActionText,
            @NonNull AppCompatTextView fourthActionText) {
        this.rootLayout = rootView;
        this.divider = divider;
        this.firstActionText = firstActionText;
        this.secondActionText = secondActionText;
        this.thirdActionText = thirdActionText;
        this.fourthActionText = fourthActionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * 通过根 View 绑定各个控件 ID。
     *
     * @param rootView 已 inflated 的根布局 View
     * @return PopupBlockedUserActionsBinding 实例
     * @throws NullPointerException 若某个控件未找到，将抛出异常
     */
    @NonNull
    public static PopupBlockedUserActionsBinding bind(@NonNull View rootView) {
        // Tracks the id last tried, so the exception names the first missing view.
        int id;

        id = ResourceIds.ViewIds.divider;
        // Lookups run in the order divider, the three action texts, then the fourth text; once an
        // earlier id is missing, later ids are never searched.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = ResourceIds.ViewIds.first_action_text;
            AppCompatTextView firstActionText = ViewBindings.findChildViewById(rootView, id);
            if (firstActionText != null) {
                id = ResourceIds.ViewIds.second_action_text;
                AppCompatTextView secondActionText = ViewBindings.findChildViewById(rootView, id);
                if (secondActionText != null) {
                    id = ResourceIds.ViewIds.third_action_text;
                    AppCompatTextView thirdActionText = ViewBindings.findChildViewById(rootView, id);
                    if (thirdActionText != null) {
                        // The fourth text view is looked up under info_text, so the layout must
                        // provide info_text for binding to succeed.
                        id = ResourceIds.ViewIds.info_text;
                        AppCompatTextView fourthActionText = ViewBindings.findChildViewById(rootView, id);
                        if (fourthActionText != null) {
                            // The cast requires the root to be a LinearLayout; any other root type
                            // raises ClassCastException.
                            return new PopupBlockedUserActionsBinding((LinearLayout) rootView,
                                    divider, firstActionText, secondActionText,
                                    thirdActionText, fourthActionText);
                        }
                    }
                }
            }
        }
        // Example: with the divider present and first_action_text absent, id holds
        // first_action_text and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
