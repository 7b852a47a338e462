/*
 * Declares app-level navigation: starting the splash and home screens with an optional target Uri,
 * requesting permissions through a Continuation, and exposing the channel string and the home and
 * splash Activity classes. It also declares release and prepareLaunch hooks. The static helpers,
 * reached through DefaultImpls, turn a mask of omitted arguments into a null target before calling
 * the real start method.
 */
package com.renvator.module_common.services;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppNavigator {
    /**
     * Bit value 2 stands for target, the second argument. Mask 2 starts the splash with a null
     * target whatever Uri was passed, while mask 0 forwards the Uri.
     */
    static void startSplashDefault(AppNavigator navigator, Context context, Uri target, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startSplash");
        }
        navigator.startSplash(context, (mask & 2) != 0 ? null : target);
    }

    /**
     * Applies the same rule as startSplashDefault to startHomeActivityPage. A non-null handler
     * throws before any navigation.
     */
    static void startHomeActivityPageDefault(AppNavigator navigator, Context context, Uri target, int mask,
            Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startHomeActivityPage");
        }
        navigator.startHomeActivityPage(context, (mask & 2) != 0 ? null : target);
    }

    /**
     * 启动闪屏页
     *
     * @param context 上下文
     * @param target  目标 Uri
     */
    void startSplash(@NotNull Context context, @Nullable Uri target);

    /**
     * The result, a Boolean paired with a list of strings, is typed through the continuation. The
     * method itself returns Object rather than the pair.
     */
    @Nullable
    Object requestPermissions(@NotNull Context context,
                              @NotNull Continuation<? super Pair<Boolean, ? extends List<String>>> continuation);

    /**
     * 获取渠道
     *
     * @return 渠道值
     */
    @NotNull
    String getChannel();

    /**
     * 获取首页 Activity 的 class
     *
     * @return 首页的 Activity
     */
    @NotNull
    Class<? extends Activity> getHomeActivity();

    /**
     * 获取闪屏页 Activity 的 class
     *
     * @return 闪屏页的 Activity
     */
    @NotNull
    Class<? extends Activity> getSplashActivity();

    /**
     * 启动首页 Activity
     *
     * @param context 启动首页的上下文
     * @param target  目标地址 Uri
     */
    void startHomeActivityPage(@NotNull Context context, @Nullable Uri target);

    void release();

    void prepareLaunch(@NotNull Context context);

    /**
     * Static entry points that forward their arguments unchanged to the helpers above.
     */
    final class DefaultImpls {
        public static void startHomeActivityPage$default(AppNavigator navigator, Context context, Uri target, int mask,
                Object handler) {
            AppNavigator.startHomeActivityPageDefault(navigator, context, target, mask, handler);
        }

        public static void startSplash$default(AppNavigator navigator, Context context, Uri target, int mask,
                Object handler) {
            AppNavigator.startSplashDefault(navigator, context, target, mask, handler);
        }
    }
}
