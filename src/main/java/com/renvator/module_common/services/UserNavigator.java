/*
 * Declares the user module's entry points. These cover initialising the module; supplying its main
 * and other-user Fragments; building or starting the login, chat, settings, account, real-name and
 * profile pages; switching tabs; clearing the user cache; launching a mini program; and fetching a
 * permission. The nested DefaultArgsBridge applies defaults for three of these calls from a bit
 * mask before forwarding to the implementation, and rejects any non-null marker.
 */
package com.renvator.module_common.services;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.CollectType;

public interface UserNavigator {

    // 初始化模块
    void initModule(@NotNull Context context);

    // 获取主页面片段
    @NotNull
    Fragment getMainFragment();

    // 导航到登录页面
    void navigateToLoginPage(@NotNull ComponentActivity activity, @NotNull String message);

    // 创建登录页面Intent
    @NotNull
    Intent buildLoginIntent(@NotNull Context context);

    // 跳转到聊天页面
    void navigateToChatPage(@NotNull ComponentActivity activity, @Nullable String otherUserId, boolean isSecret);

    // 解析路由参数
    @Nullable
    String parseRouteArgument(@Nullable Intent intent);

    // 跳转切换到指定页面
    void selectTab(int tabIndex);

    // 跳转到用户中心
    void openUserCenter(@NotNull Context context);

    /**
     * 跳转到设置页面
     *
     * @param context 上下文
     */
    void navigateToSettingsPage(@NotNull Context context);

    /**
     * 打开账号信息界面
     *
     * @param context 上下文
     */
    void openAccountPage(@NotNull Context context);

    /**
     * 跳转实名认证界面
     *
     * @param context                         上下文
     * @param realNameUseType                 实名认证类型
     * @param needProgressbarFillAnimaition   是否需要进度条填充动画
     */
    void startRealNameActivityPage(@NotNull Context context,
                              @Nullable String realNameUseType,
                              boolean needProgressbarFillAnimaition);

    /**
     * 查看他人用户界面
     *
     * @param activity 上下文
     * @param toUid 查看用户id
     * @param source 来源
     * @param extra 透传参数
     */
    void lookUserPersonInfoPage(@NotNull ComponentActivity activity,
                           @Nullable String toUid,
                           @Nullable String source,
                           @Nullable String extra);

    /**
     * 获取他人用户主页的 Fragment 实例
     *
     * @param userId 目标用户 ID
     * @return OtherUserMainFragment 实例
     */
    @NotNull
    Fragment getOtherUserMainFragment(@Nullable String userId);

    // 清除用户缓存
    void clearUserCache();

    void launchMiniProgram(@NotNull Context context, @NotNull CollectType collectType);

    /**
     * Returns nothing; the Boolean outcome reaches the caller only through callback.
     */
    void fetchUserPermission(@NotNull Context context, @NotNull String toUserId, @NotNull CoroutineScope scope, @NotNull Function1<? super Boolean, Unit> callback);

    /**
     * Bit weights follow parameter position after the receiver, starting at 1. A set bit replaces
     * that argument with its default (null, or false for the boolean) before the call is
     * forwarded. A non-null marker throws UnsupportedOperationException instead, and the receiver
     * is never called.
     */
    final class DefaultArgsBridge {
        public static void startRealNameActivityPage(UserNavigator receiver, Context context, String realNameUseType, boolean needProgressbarFillAnimaition, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startRealNameActivityPage");
            } else {
                // Weight 4 is the third parameter, so mask 4 turns a passed true into false, and
                // the animation flag defaults to off. realNameUseType (2) is never reset.
                if ((mask & 4) != 0) {
                    needProgressbarFillAnimaition = false;
                }

                receiver.startRealNameActivityPage(context, realNameUseType, needProgressbarFillAnimaition);
            }
        }

        /**
         * The single parameter carries weight 1, so mask 1 requests the Fragment with a null
         * userId. The implementation's Fragment is returned unchanged.
         */
        public static Fragment getOtherUserMainFragment(UserNavigator receiver, String userId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOtherUserMainFragment");
            } else {
                if ((mask & 1) != 0) {
                    userId = null;
                }

                return receiver.getOtherUserMainFragment(userId);
            }
        }

        public static void lookUserPersonInfoPage(UserNavigator receiver, ComponentActivity activity, String toUid, String source, String extra, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lookUserPersonInfoPage");
            } else {
                // activity (weight 1) is never defaulted. For example, mask 12 clears source and
                // extra but keeps toUid, and mask 14 clears all three nullable arguments.
                if ((mask & 2) != 0) {
                    toUid = null;
                }

                if ((mask & 4) != 0) {
                    source = null;
                }

                if ((mask & 8) != 0) {
                    extra = null;
                }

                receiver.lookUserPersonInfoPage(activity, toUid, source, extra);
            }
        }
    }
}
